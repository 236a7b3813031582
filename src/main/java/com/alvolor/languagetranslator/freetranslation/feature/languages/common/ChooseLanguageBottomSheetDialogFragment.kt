/*
 * Shows a bottom sheet listing languages and returns the user's pick to the caller through the
 * fragment result API. getNewInstance packs the request and result key names, language type,
 * direction, current language and subscription flag into the arguments. onCreate reads them and
 * seeds the view model's selection and list only on first creation, and the view model holds the
 * selection across recreation. The adapter writes each tap into the view model. Continue sends
 * that selection and the direction under the caller's keys, then dismisses the sheet.
 */
package com.alvolor.languagetranslator.freetranslation.feature.languages.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsavel.adsmanager.MaxAdManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageFromDefault
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentDialogLanguageChooserBinding
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLanguageBottomSheetDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private val viewModel by viewModel<ChooseLanguageBottomSheetDialogViewModel>()
    val maxAdManager by inject<MaxAdManager>()

    /**
     * Set in onCreate from the arguments and sent back unchanged in the result, so one listener
     * can tell which side was chosen.
     */
    private lateinit var directionType: DirectionType
    lateinit var binding: FragmentDialogLanguageChooserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unrecognised direction name falls back to FROM instead of failing.
        directionType = try {
            DirectionType.valueOf(arguments?.getString(EXTRA_DIRECTION_TYPE_KEY) ?: DirectionType.FROM.name)
        } catch (_: Exception) {
            DirectionType.FROM
        }
        // Only on first creation: after recreation the view model keeps the user's pick, and
        // reloading here would replace it with the value passed in.
        if (savedInstanceState == null) {
            // A null language given to getNewInstance is stored as JSON null and parses back to
            // null, so later reads fall back to getLanguageFromDefault.
            viewModel.selectedLanguage = try {
                Gson().fromJson(
                    arguments?.getString(EXTRA_SELECTED_LANGUAGE_KEY),
                    LanguageModel::class.java
                )
            } catch (_: Exception) {
                getLanguageFromDefault()
            }
            try {
                viewModel.getLanguages(LanguageType.valueOf(arguments?.getString(EXTRA_LANGUAGE_TYPE_KEY) ?: ""))
            } catch (_: Exception) {
                // Unknown or missing language type: leave the list empty
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogLanguageChooserBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, because the dialog is built with the
        // theme chosen here.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.skipCollapsed = true
            // With dragging off, the sheet cannot be swiped away, so tapping outside is the way to
            // cancel without a result.
            behavior.isDraggable = false
            // Caps the sheet at 85% of the screen height, e.g. 2000 px gives 1700.
            behavior.maxHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectUiState()
    }

    override fun onDestroyView() {
        // Removes the banner before the view goes away; binding was set in onCreateView.
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView() {
        binding.apply {
            btnContinue.setOnClickListener(this@ChooseLanguageBottomSheetDialogFragment)
            // A missing flag reads as false, so ads show unless the caller says the user is
            // subscribed. With no arguments at all the comparison is false and no banner is shown.
            if (arguments?.getBoolean(EXTRA_IS_SUBSCRIBED_KEY, false) == false) {
                maxAdManager.showBannerAds(requireContext(), adsContainer)
            }
            languagesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Starts empty; collectUiState fills the list once the view model emits languages.
            languagesRecyclerView.adapter =
                ChooseLanguageBottomSheetDialogAdapter(emptyList()) { selectedItem ->
                    viewModel.selectedLanguage = selectedItem
                }
        }
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            // Each emitted list replaces the adapter's items and marks the current selection, or
            // the default when none is set.
            viewModel.languages.flowWithLifecycle(lifecycle).collect {
                (binding.languagesRecyclerView.adapter as ChooseLanguageBottomSheetDialogAdapter).setItems(
                    it,
                    viewModel.selectedLanguage ?: getLanguageFromDefault()
                )
            }
        }
    }

    override fun onClick(view: View?) {
        // Continue is the only view this listener handles; other ids are ignored.
        when (view?.id) {
            binding.btnContinue.id -> {
                setResult()
            }
        }
    }

    private fun setResult() {
        // Missing argument keys fall back to the constant names, so the caller must listen on the
        // same request key it passed in.
        val requestKey = arguments?.getString(EXTRA_REQUEST_KEY) ?: EXTRA_REQUEST_KEY
        val resultKey = arguments?.getString(EXTRA_RESULT_KEY) ?: EXTRA_RESULT_KEY
        val resultDirectionTypeKey =
            arguments?.getString(EXTRA_DIRECTION_RESULT_KEY) ?: EXTRA_DIRECTION_RESULT_KEY
        setFragmentResult(
            requestKey,
            bundleOf(
                // With no pick and no language given, the default that the list shows as
                // selected is the result.
                resultKey to Gson().toJson(viewModel.selectedLanguage ?: getLanguageFromDefault()),
                resultDirectionTypeKey to directionType.name
            )
        )
        // Dismisses only after the result is set, so the listener gets it as the sheet closes.
        dismiss()
    }

    companion object {
        private const val EXTRA_REQUEST_KEY = "extra_request_key"
        private const val EXTRA_RESULT_KEY = "extra_result_key"
        private const val EXTRA_DIRECTION_RESULT_KEY = "extra_direction_result_key"
        private const val EXTRA_DIRECTION_TYPE_KEY = "extra_direction_type_key"
        private const val EXTRA_LANGUAGE_TYPE_KEY = "extra_language_type_key"
        private const val EXTRA_SELECTED_LANGUAGE_KEY = "extra_selected_language_key"
        private const val EXTRA_IS_SUBSCRIBED_KEY = "extra_is_subscribed_key"

        /**
         * The selected language travels as a JSON string and is parsed back in onCreate; the enums
         * travel by name.
         */
        fun getNewInstance(
            requestKey: String,
            resultKey: String,
            directionResultKey: String,
            languageType: LanguageType,
            directionType: DirectionType,
            selectedLanguageModel: LanguageModel?,
            isSubscribed: Boolean
        ) = ChooseLanguageBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                EXTRA_REQUEST_KEY to requestKey,
                EXTRA_RESULT_KEY to resultKey,
                EXTRA_DIRECTION_RESULT_KEY to directionResultKey,
                EXTRA_LANGUAGE_TYPE_KEY to languageType.name,
                EXTRA_DIRECTION_TYPE_KEY to directionType.name,
                EXTRA_SELECTED_LANGUAGE_KEY to Gson().toJson(selectedLanguageModel),
                EXTRA_IS_SUBSCRIBED_KEY to isSubscribed
            )
        }
    }
}
