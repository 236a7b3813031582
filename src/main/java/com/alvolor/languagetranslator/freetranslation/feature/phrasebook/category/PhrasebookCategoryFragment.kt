/*
 * Shows the phrases of one phrasebook category, with a bar for picking the source and target
 * languages and a native ad slot and premium button driven by the ad settings. onCreate reads the
 * category id from the arguments and registers for results from the language chooser dialog, which
 * feed the chosen language into the view model. onViewCreated builds the list, wires the clicks
 * and starts collecting flows, and onStart asks the view model for the languages. Each UI state
 * that has a source language reloads the category's phrases, which the phrases flow then pushes
 * into the adapter; tapping a phrase opens the results screen.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentPhrasebookCategoryBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.result.PhrasebookResultsFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One onClick handles the up, premium, from, to and swap buttons by matching the clicked view's
 * id.
 */
class PhrasebookCategoryFragment :
    BaseFragment<FragmentPhrasebookCategoryBinding>(),
    View.OnClickListener {

    private val viewModel: PhrasebookCategoryViewModel by viewModel()

    /**
     * Holds a string resource id that serves as the toolbar title and as the key for loading and
     * forwarding the phrasebook; it stays -1 only when the fragment has no arguments.
     */
    private var categoryId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on the child manager because the chooser dialog is shown there with the same
        // request key; the result carries the language as JSON and the direction as an enum name.
        childFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this) { _, bundle ->
            try {
                val languageModel = Gson().fromJson(
                    bundle.getString(DIALOG_RESULT_KEY),
                    LanguageModel::class.java,
                )
                // A missing direction fails the !! and an unknown name makes valueOf throw; either
                // way the catch below drops the result and the selection is left unchanged.
                val directionType = DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                // Gson returns null for a null JSON string, so a result without the language also
                // ends in the catch.
                viewModel.setLanguagePhrasebook(languageModel!!, directionType)
            } catch (_: Exception) {
            }
        }

        arguments?.also {
            // Bundle.getInt gives 0 when the key is absent.
            categoryId = it.getInt(PHRASEBOOK_CATEGORY_KEY)
        }
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhrasebookCategoryBinding {
        return FragmentPhrasebookCategoryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before collectUiState, because the phrases collector casts the adapter
        // set here.
        initView()
        initListeners()
        collectAdsState()
        collectUiState()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the languages are requested again when the user comes back to
        // this screen.
        viewModel.getLanguages()
    }

    override fun onDestroyView() {
        // Native ads are hidden before the superclass tears the view down, so the ads container is
        // still reachable.
        maxAdManager.hideNativeAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView() {
        with(binding) {
            with(categoriesRecyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                // The list starts empty and is filled by setItems once the phrases flow emits; a
                // tap reports the category and phrase positions.
                adapter = PhrasebookCategoryAdapter(emptyList()) { categoryPosition, phrasePosition ->
                    navigateToResultsScreen(categoryPosition, phrasePosition)
                }
            }

            // categoryId is used as a string resource id, so the title is the category's name.
            appBarLayout.title.text = getString(categoryId)
        }
    }

    private fun initListeners() {
        with(binding) {
            appBarLayout.upButton.setOnClickListener(this@PhrasebookCategoryFragment)
            appBarLayout.premiumButton.setOnClickListener(this@PhrasebookCategoryFragment)
            languagesBar.languageFrom.setOnClickListener(this@PhrasebookCategoryFragment)
            languagesBar.languageTo.setOnClickListener(this@PhrasebookCategoryFragment)
            languagesBar.swapButton.setOnClickListener(this@PhrasebookCategoryFragment)
        }
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect { isAdsEnabled ->
                    if (isAdsEnabled != null) {
                        // A null value means the setting is not known yet, and the ad slot is then
                        // neither shown nor hidden.
                        if (isAdsEnabled) {
                            // The banner height is read from a dimension in pixels and truncated
                            // to an int.
                            maxAdManager.showNativeAds(
                                requireContext(),
                                binding.adsContainer,
                                resources.getDimension(R.dimen.native_banner_height).toInt(),
                            )
                        } else {
                            maxAdManager.hideNativeAds(binding.adsContainer)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled()
                .flowWithLifecycle(lifecycle)
                .collect { isSubscriptionEnabled ->
                    if (isSubscriptionEnabled != null) {
                        // The premium button shows only while the subscription flag is false.
                        binding.appBarLayout.premiumButton.isVisible = !isSubscriptionEnabled
                    }
                }
        }
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { uiState ->
                    with(binding) {
                        languagesBar.languageFrom.text = uiState.fromLanguagePhrasebook?.languageName
                        languagesBar.languageTo.text = uiState.toLanguagePhrasebook?.languageName

                        // Every emission that has a source language requests the phrasebook again,
                        // not only emissions where the language changed.
                        if (uiState.fromLanguagePhrasebook != null) {
                            viewModel.getPhrasebook(categoryId)
                        }

                        // The error is shown once and then cleared through the view model, so a
                        // later emission or a new collection does not show it again.
                        uiState.error?.let {
                            showMessage(it)
                            viewModel.onErrorHandled()
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.phrases
                .flowWithLifecycle(lifecycle)
                .collect { categories ->
                    with(binding) {
                        // The cast holds because initView always installs a
                        // PhrasebookCategoryAdapter before collection starts.
                        val adapter = categoriesRecyclerView.adapter as PhrasebookCategoryAdapter
                        adapter.setItems(categories)
                    }
                }
        }
    }

    override fun onClick(v: View?) {
        with(binding) {
            // A null view id matches no branch, so the click is ignored.
            when (v?.id) {
                appBarLayout.upButton.id -> {
                    findNavController().popBackStack()
                }

                appBarLayout.premiumButton.id -> {
                    requireActivity().showPaywall(false)
                }

                languagesBar.languageFrom.id -> {
                    // The dialog gets the same request and result keys the listener in onCreate
                    // reads, the current source language to mark, and a subscription flag where
                    // null counts as false.
                    ChooseLanguageBottomSheetDialogFragment
                        .getNewInstance(
                            CHOOSER_REQUEST_KEY,
                            DIALOG_RESULT_KEY,
                            DIALOG_DIRECTION_RESULT_KEY,
                            LanguageType.PHRASE_BOOK_LANGUAGE,
                            DirectionType.FROM,
                            viewModel.uiState.value.fromLanguagePhrasebook,
                            adsViewModel.isSubscriptionEnabled().value == true,
                        )
                        .show(childFragmentManager, DIALOG_TAG)
                }

                languagesBar.languageTo.id -> {
                    ChooseLanguageBottomSheetDialogFragment
                        .getNewInstance(
                            CHOOSER_REQUEST_KEY,
                            DIALOG_RESULT_KEY,
                            DIALOG_DIRECTION_RESULT_KEY,
                            LanguageType.PHRASE_BOOK_LANGUAGE,
                            DirectionType.TO,
                            viewModel.uiState.value.toLanguagePhrasebook,
                            adsViewModel.isSubscriptionEnabled().value == true,
                        )
                        .show(childFragmentManager, DIALOG_TAG)
                }

                languagesBar.swapButton.id -> {
                    // The swap is handled in the view model; the new pair then comes back through
                    // uiState.
                    viewModel.swapLanguages()
                }
            }
        }
    }

    private fun navigateToResultsScreen(
        categoryPosition: Int,
        phrasePosition: Int,
    ) {
        // The category id is forwarded with both positions so the results screen can locate the
        // tapped phrase, under the keys that screen reads.
        val bundle = bundleOf(
            PHRASEBOOK_CATEGORY_KEY to categoryId,
            PhrasebookResultsFragment.CATEGORY_POSITION_KEY to categoryPosition,
            PhrasebookResultsFragment.PHRASE_POSITION_KEY to phrasePosition,
        )
        // Leaves for the results screen by the nav graph action, carrying the bundle built above.
        findNavController().navigate(R.id.action_phrasebookCategoryFragment_to_phrasebookResultsFragment, bundle)
    }

    companion object {
        /**
         * Public so callers can pass the category id in, and reused as a key in the bundle sent to
         * the results screen.
         */
        const val PHRASEBOOK_CATEGORY_KEY = "phrasebook_category_key"

        /**
         * These keys are private and carry this screen's prefix, so they tie the chooser's results
         * to this fragment alone.
         */
        private const val CHOOSER_REQUEST_KEY = "phrasebook_category_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "phrasebook_category_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "phrasebook_category_dialog_direction_result_key"
        private const val DIALOG_TAG = "phrasebook_category_dialog_tag"
    }
}
