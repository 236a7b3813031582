/*
 * Shows a source phrase next to its translation, lets the user change or swap the two languages,
 * copy either text and hear it spoken, and shows or hides a banner ad. onCreate hands the
 * navigation arguments to the view model once and listens for results from the language chooser
 * dialog. onViewCreated wires up the views and collects the ads flow and the UI state flow, and
 * each emission redraws the screen. The TextToSpeech engine is created in onCreate, stopped in
 * onStop and shut down in onDestroy, so it outlives view recreation. calcView runs again whenever
 * ad visibility changes, because the banner takes away vertical space.
 */
package com.alvolor.languagetranslator.freetranslation.feature.translate.results

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx
import com.alvolor.languagetranslator.freetranslation.core.extension.speakPhrase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLangLocale
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentTranslateResultsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TranslateResultsFragment : BaseFragment<FragmentTranslateResultsBinding>(),
    View.OnClickListener,
    TextToSpeech.OnInitListener {

    companion object {
        /**
         * Public argument keys, so that callers can put the phrase and its translation into this
         * fragment's arguments; onCreate reads them back.
         */
        const val TRANSLATION_KEY = "translation_key"
        const val PHRASE_KEY = "phrase_key"
        /**
         * Only this fragment and the chooser dialog use these keys. The request key matches the
         * dialog's result to the listener, and the two result keys name the bundle entries for the
         * chosen language as JSON and the direction's enum name.
         */
        private const val CHOOSER_REQUEST_KEY = "translate_result_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "translate_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY =
            "translate_result_dialog_direction_result_key"
        private const val DIALOG_TAG = "translate_result_dialog_tag"
    }

    private val viewModel by viewModel<TranslateResultsViewModel>()

    /**
     * Assigned in onCreate and not in onViewCreated, so speech settings survive view recreation
     * within the same fragment instance.
     */
    private lateinit var textToSpeech: TextToSpeech

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTranslateResultsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        collectAdsState()
        collectUiState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine is asked for by package name, and this fragment receives onInit once the
        // engine is ready or has failed.
        textToSpeech = TextToSpeech(requireContext(), this, "com.google.android.tts")
        // Only on first creation, so restoring the fragment does not overwrite view model state
        // with the original arguments. Missing arguments become empty strings.
        if (savedInstanceState == null) {
            val phrase = arguments?.getString(PHRASE_KEY) ?: ""
            val translation = arguments?.getString(TRANSLATION_KEY) ?: ""
            viewModel.setTranslation(phrase, translation)
        }
        // Registered on childFragmentManager because the chooser is shown there; with this
        // fragment as lifecycle owner, a result is delivered once the fragment is at least
        // started.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY,
            this
        ) { _, bundle ->
            try {
                // Malformed JSON or a missing direction entry (the !! below) throws, and the catch
                // drops the result, so the languages stay unchanged.
                val languageModel =
                    Gson().fromJson(
                        bundle.getString(DIALOG_RESULT_KEY),
                        LanguageModel::class.java
                    )
                val directionType =
                    DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                viewModel.setLanguage(languageModel, directionType)
            } catch (e: Exception) {
                //ignore exception
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any speech in progress when the screen leaves view, but keeps the engine for reuse
        // after onStart.
        textToSpeech.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the engine created in onCreate; it must not be used after this.
        textToSpeech.shutdown()
    }

    override fun onDestroyView() {
        // Hidden before super.onDestroyView while binding can still reach adsContainer.
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView() {
        // Lets long text scroll inside the text views, whose height calcView fixes.
        binding.inputMessage.movementMethod = ScrollingMovementMethod()
        binding.translation.movementMethod = ScrollingMovementMethod()
        calcView()
    }

    private fun initListeners() {
        binding.appBarLayout.upButton.setOnClickListener(this)
        binding.appBarLayout.doneButton.setOnClickListener(this)
        binding.languagesBar.languageFrom.setOnClickListener(this)
        binding.languagesBar.languageTo.setOnClickListener(this)
        binding.languagesBar.swapButton.setOnClickListener(this)
        binding.copyClipButton.setOnClickListener(this)
        binding.listenButton.setOnClickListener(this)
        binding.resultCopyClipButton.setOnClickListener(this)
        binding.resultListenButton.setOnClickListener(this)
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null state is skipped, so the banner stays as it was. Both branches rerun calcView
            // because showing or hiding the banner changes adsContainer's height.
            adsViewModel.isAdsEnabled().flowWithLifecycle(lifecycle).collect { state ->
                state?.let {
                    if (it) {
                        maxAdManager.showBannerAds(requireContext(), binding.adsContainer)
                        calcView()
                    } else {
                        maxAdManager.hideBannerAds(binding.adsContainer)
                        calcView()
                    }
                }
            }
        }
    }

    // Resets both panels to 220dp, then shrinks them evenly if the result panel runs under the ads area
    private fun calcView() = with(binding) {
        toolsResultField.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = 220.dpToPx
            layoutParams = params
        }
        toolsField.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = 220.dpToPx
            layoutParams = params
        }
        // post defers measuring until after layout, so the heights and screen position reflect the
        // 220dp reset. Example: root height 2000, ads 150, result panel top 1500 and height 578
        // gives used 2078 against available 1850. The overflow of 228 is halved to 114, and both
        // panels become 464 high, sharing the cut between two panels.
        toolsResultField.post {
            val location = IntArray(2)
            toolsResultField.getLocationOnScreen(location)
            val screenHeight = root.height
            val adsHeight = adsContainer.height
            val usedHeight = location[1] + toolsResultField.height
            val availableHeight = screenHeight - adsHeight
            if (usedHeight > availableHeight) {
                val decreaseValue = (usedHeight - availableHeight) / 2
                val newHeight =
                    (toolsResultField.height - decreaseValue)
                toolsResultField.layoutParams =
                    (toolsResultField.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = newHeight
                    }
                toolsField.layoutParams =
                    (toolsField.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = newHeight
                    }
            }
        }
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect { state ->
                    binding.progressBar.isVisible = state.isLoading
                    binding.languagesBar.languageFrom.text = state.fromLanguage?.languageName
                    state.toLanguage?.let {
                        binding.languagesBar.languageTo.text = it.languageName
                        binding.translationLanguage.text = "${it.languageName} (${it.languageMeaning})"
                    }
                    // Speaker buttons are shown or hidden only when a translation pair is present,
                    // and otherwise keep their current visibility.
                    state.translation?.let {
                        binding.inputMessage.text = it.first
                        binding.translation.text = it.second
                        binding.listenButton.isVisible = state.isInputSpeakerEnabled
                        binding.resultListenButton.isVisible =
                            state.isOutputSpeakerEnabled
                    }
                    // Each error is reported back through onErrorHandled right after it is shown.
                    // If both errorString and errorId are set, both are shown.
                    state.errorString?.let {
                        showMessage(it)
                        viewModel.onErrorHandled()
                    }
                    state.errorId?.let {
                        showMessage(getString(it))
                        viewModel.onErrorHandled()
                    }
                }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Done only triggers the base fragment's interstitial ad, and does not navigate here.
            binding.appBarLayout.doneButton.id -> {
                showInterstitialAd()
            }

            binding.appBarLayout.upButton.id -> {
                findNavController().popBackStack()
            }

            binding.languagesBar.languageFrom.id -> {
                // Both chooser branches differ only in direction and in the preselected current
                // language. A null subscription value counts as not subscribed.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY,
                    DIALOG_RESULT_KEY,
                    DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.NORMAL_LANGUAGE,
                    DirectionType.FROM,
                    viewModel.uiState.value.fromLanguage,
                    adsViewModel.isSubscriptionEnabled().value == true
                )
                    .show(childFragmentManager, DIALOG_TAG)
            }

            binding.languagesBar.languageTo.id -> {
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY,
                    DIALOG_RESULT_KEY,
                    DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.NORMAL_LANGUAGE,
                    DirectionType.TO,
                    viewModel.uiState.value.toLanguage,
                    adsViewModel.isSubscriptionEnabled().value == true
                )
                    .show(childFragmentManager, DIALOG_TAG)
            }

            binding.languagesBar.swapButton.id -> {
                viewModel.swapLanguages()
            }

            // The input text is copied as plain text; the result copy branch below works the same
            // way on the translation.
            binding.copyClipButton.id -> {
                binding.inputMessage.text?.let {
                    it.toString().copyToClipboard(requireContext())
                }
            }

            binding.listenButton.id -> {
                val phrase = binding.inputMessage.text.toString().trim()
                // With no source language chosen, speech falls back to the "en" code, and the
                // result branch falls back to "fr". getLangLocale maps the code to a locale.
                val language = viewModel.uiState.value.fromLanguage?.supportedLangCode ?: "en"
                speakPhrase(phrase, textToSpeech, language.getLangLocale())
            }

            binding.resultCopyClipButton.id -> {
                binding.translation.text?.let {
                    it.toString().copyToClipboard(requireContext())
                }
            }

            binding.resultListenButton.id -> {
                val phrase = binding.translation.text.toString().trim()
                val language = viewModel.uiState.value.toLanguage?.supportedLangCode ?: "fr"
                speakPhrase(phrase, textToSpeech, language.getLangLocale())
            }
        }
    }

    override fun onInit(status: Int) {
        // On failure no rate, pitch or listener is set, but the listen buttons still call
        // speakPhrase with the engine.
        if (status == TextToSpeech.SUCCESS) {
            // A rate of 0.7 is slower than the normal 1.0, and a pitch of 1 is normal.
            textToSpeech.setSpeechRate(0.7f)
            textToSpeech.setPitch(1f)
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // Start and finish of an utterance need no handling; only errors are reported.
                override fun onStart(utteranceId: String) {
                }

                override fun onDone(utteranceId: String) {
                }

                // Both the old and the new error callback send the same device error text to the
                // view model's handleError, whatever the error code.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }

                override fun onError(
                    utteranceId: String,
                    errorCode: Int
                ) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }
            })
        }
    }

}
