/*
 * Shows the phrasebook's list of categories, native ads and a premium button, and opens a category
 * screen when a category is tapped. onViewCreated sets up the RecyclerView with an empty adapter,
 * then starts collectors that fill the list from the view model's uiState and show or hide the ads
 * and premium button from adsViewModel. Each collector is launched in the view lifecycle scope and
 * runs only while the fragment's lifecycle is at least STARTED.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentPhrasebookBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category.PhrasebookCategoryFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhrasebookFragment : BaseFragment<FragmentPhrasebookBinding>(), View.OnClickListener {

    private val viewModel: PhrasebookViewModel by viewModel()

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPhrasebookBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before collectUiState, because that collector casts the adapter set
        // here to PhrasebookAdapter.
        initView()
        initListeners()

        collectAdsState()
        collectUiState()
    }

    override fun onDestroyView() {
        // Native ads are removed from the container before super.onDestroyView() runs.
        maxAdManager.hideNativeAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView() = binding.categoriesRecyclerView.run {
        // The list starts empty and is filled later by setItems from each uiState emission.
        layoutManager = LinearLayoutManager(requireContext())
        adapter = PhrasebookAdapter(
            categories = emptyList(),
            onCategoryClick = { phrase ->
                navigateToResultsScreen(
                    resIdCategory = phrase.name
                )
            }
        )
    }

    private fun initListeners() {
        binding.appBarLayout.upButton.setOnClickListener(this)
        binding.appBarLayout.premiumButton.setOnClickListener(this)
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect { enabled ->
                    if (enabled == null) return@collect
                    // Null emissions are skipped above, so only a definite true shows ads and a
                    // definite false hides them. The height is getDimension's pixel value,
                    // truncated to an int.
                    if (enabled) {
                        maxAdManager.showNativeAds(
                            context = requireContext(),
                            adsContainer = binding.adsContainer,
                            height = resources.getDimension(R.dimen.native_banner_height).toInt()
                        )
                    } else {
                        maxAdManager.hideNativeAds(binding.adsContainer)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled()
                .flowWithLifecycle(lifecycle)
                .collect { enabled ->
                    if (enabled == null) return@collect
                    // With a subscription enabled, the premium button is hidden; otherwise it is
                    // shown.
                    binding.appBarLayout.premiumButton.visibility = if (enabled) View.GONE else View.VISIBLE
                }
        }
    }

    private fun collectUiState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState.flowWithLifecycle(lifecycle).collect { state ->
            binding.categoriesRecyclerView.adapter.let { adapter ->
                (adapter as PhrasebookAdapter).setItems(state.categories)
            }
            // After the message is shown, it is reported back with onErrorHandled.
            state.error?.let { message ->
                showMessage(message)
                viewModel.onErrorHandled()
            }
        }
    }

    /**
     * Handles both app-bar buttons registered in initListeners, and any other id does nothing. Up
     * finishes the whole activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.appBarLayout.upButton.id -> {
                requireActivity().finish()
            }

            binding.appBarLayout.premiumButton.id -> {
                requireActivity().showPaywall(false)
            }
        }
    }

    /**
     * The id comes from phrase.name and is passed to the category screen under
     * PHRASEBOOK_CATEGORY_KEY.
     */
    private fun navigateToResultsScreen(@StringRes resIdCategory: Int) {
        val bundle = bundleOf(
            PhrasebookCategoryFragment.PHRASEBOOK_CATEGORY_KEY to resIdCategory
        )
        findNavController().navigate(R.id.action_phrasebookFragment_to_phrasebookCategoryFragment, bundle)
    }
}
