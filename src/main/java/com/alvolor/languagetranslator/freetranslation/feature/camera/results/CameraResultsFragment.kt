/*
 * Shows a recognized phrase and its translation, both handed in through fragment arguments, and
 * lets the user change either language, copy either text or hear it spoken. onCreate builds the
 * speech engine, seeds the view model only on first creation, and listens on the child fragment
 * manager for results from the language chooser that onClick opens. onViewCreated wires the views,
 * then collects the ad flag and the UI state, and each one redraws the screen. calcView resets the
 * two text panels to a fixed height, then shrinks them after layout if they would run into the ad
 * banner. Speech is stopped in onStop, and the engine is shut down in onDestroy.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.results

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
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentCameraResultsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own click listener for every button and its own init callback for the speech
 * engine.
 */
class CameraResultsFragment : BaseFragment<FragmentCameraResultsBinding>(), View.OnClickListener,
    TextToSpeech.OnInitListener {

    // ViewModel
    internal val viewModel by viewModel<CameraResultsViewModel>()

    // Voice Engine
    private lateinit var textToSpeech: TextToSpeech

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCameraResultsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built per fragment instance rather than per view, so it outlives view recreation on the
        // back stack; onInit is called back once the engine is ready.
        textToSpeech = TextToSpeech(
            requireContext(),
            this,
            "com.google.android.tts"
        ) // you can omit google's package name if you don't need one in particular engine.

        // Check if savedInstanceState is null, which means fragment is created for the first time.
        if (savedInstanceState == null) {
            // Missing arguments become empty strings through orEmpty; on recreation this is
            // skipped so state already held by the view model, such as a changed language, is not
            // overwritten.
            viewModel.setTranslation(
                arguments?.getString(PHRASE_KEY).orEmpty(),
                arguments?.getString(TRANSLATION_KEY).orEmpty()
            )
        }

        // The request key matches the one passed to both chooser dialogs in onClick, so either
        // dialog's choice arrives here.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY,
            this
        ) { _, bundle ->

            try {
                // Any failure is swallowed and the choice is dropped: a missing or null JSON
                // string makes language null and the !! throws, a missing direction throws on !!,
                // an unknown direction name makes valueOf throw, and malformed JSON makes Gson
                // throw.
                val resultLanguageString = bundle.getString(DIALOG_RESULT_KEY)
                val language = Gson().fromJson(resultLanguageString, LanguageModel::class.java)
                val directionType =
                    DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                // The direction says which side, FROM or TO, the chosen language replaces.
                viewModel.setLanguage(language!!, directionType)
            } catch (e: Exception) {
                // Do Nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        collectAdsState()
        collectUiState()
    }

    override fun onStop() {
        super.onStop()
        textToSpeech.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.shutdown()
    }

    override fun onDestroyView() {
        // Called before super so the banner is removed while the view is still in place.
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView() {

        // Scrolling lets long text move inside the fixed-height panels that calcView sets.
        binding.phrase.movementMethod = ScrollingMovementMethod()
        binding.translation.movementMethod = ScrollingMovementMethod()
        calcView()
    }

    private fun initListeners() {
        binding.run {
            appBarLayout.upButton.setOnClickListener(this@CameraResultsFragment)
            appBarLayout.doneButton.setOnClickListener(this@CameraResultsFragment)

            languagesBar.languageFrom.setOnClickListener(this@CameraResultsFragment)
            languagesBar.languageTo.setOnClickListener(this@CameraResultsFragment)
            languagesBar.swapButton.setOnClickListener(this@CameraResultsFragment)
            copyClipButton.setOnClickListener(this@CameraResultsFragment)
            listenButton.setOnClickListener(this@CameraResultsFragment)
            resultCopyClipButton.setOnClickListener(this@CameraResultsFragment)
            resultListenButton.setOnClickListener(this@CameraResultsFragment)
        }
    }

    /**
     * A null flag is ignored; both branches call calcView because showing or hiding the banner
     * changes the room left for the panels.
     */
    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel
                .isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect {
                    it?.let { isEnabled ->
                        if (isEnabled) {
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

    /**
     * Example: result panel top at 1240 with height 660 gives bottom 1900; root 1800 minus banner
     * 150 gives limit 1650, so difference 250 and both panels become 660 - 125 = 535.
     */
    fun calcView() = binding.run {
        // Set default constants
        val toolsResultFieldLayoutParams =
            toolsResultField.layoutParams as ConstraintLayout.LayoutParams
        // Resetting first keeps an earlier shrink from stacking when calcView runs again after an
        // ad change.
        toolsResultFieldLayoutParams.height = 220.dpToPx  // 220 is results height
        toolsResultField.layoutParams = toolsResultFieldLayoutParams

        val toolsFieldLayoutParams = toolsField.layoutParams as ConstraintLayout.LayoutParams
        toolsFieldLayoutParams.height = 220.dpToPx  // 220 is fields height
        toolsField.layoutParams = toolsFieldLayoutParams

        // Posted so the measurements are read after layout has applied the reset heights.
        toolsResultField.post {

            val resultLocation = IntArray(2)
            binding.toolsResultField.getLocationOnScreen(resultLocation)

            // Get the y bottom of the view, which is y + height
            val resultYBottom =
                resultLocation[1] + toolsResultField.height

            // Get root height
            val rootHeight = binding.root.height

            // Screen bottom
            val screenBottomY = rootHeight - binding.adsContainer.height

            // When the panel already ends above the banner, both panels keep the 220dp height.
            if (resultYBottom > screenBottomY) {

                val difference = resultYBottom - screenBottomY

                // Each panel gives up half the overflow, so together they give back the whole
                // difference; integer division drops one pixel when the difference is odd.
                val newHeight = binding.toolsResultField.height - (difference / 2)

                val resultLayoutParams =
                    toolsResultField.layoutParams as ConstraintLayout.LayoutParams
                resultLayoutParams.height = newHeight
                toolsResultField.layoutParams = resultLayoutParams

                val fieldLayoutParams = toolsField.layoutParams as ConstraintLayout.LayoutParams
                fieldLayoutParams.height = newHeight
                toolsField.layoutParams = fieldLayoutParams
            }
        }
    }

    /**
     * Each error is shown once, then onErrorHandled is told so a later emission does not show it
     * again.
     */
    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { uiState ->
                    binding.progressBar.isVisible = uiState.isLoading

                    binding.languagesBar.languageFrom.text = uiState.fromLanguage?.languageName
                    uiState.toLanguage?.run {
                        binding.languagesBar.languageTo.text = languageName
                        // Builds a title of the form "Name (meaning)".
                        binding.translationLanguage.text =
                            languageName.plus(" (").plus(languageMeaning).plus(")")
                    }

                    uiState.translation?.run {
                        binding.phrase.text = first
                        binding.translation.text = second
                        // Speaker button visibility is only updated while a translation is
                        // present.
                        binding.listenButton.isVisible = uiState.isInputSpeakerEnabled
                        binding.resultListenButton.isVisible = uiState.isOutputSpeakerEnabled
                    }

                    uiState.errorString?.run {
                        showMessage(this)
                        viewModel.onErrorHandled()
                    }

                    uiState.errorId?.run {
                        showMessage(getString(this))
                        viewModel.onErrorHandled()
                    }
                }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // showInterstitialAd comes from BaseFragment.
            binding.appBarLayout.doneButton.id -> {
                showInterstitialAd()
            }

            binding.appBarLayout.upButton.id -> {
                findNavController().popBackStack()
            }

            // The dialog gets the same keys the onCreate listener reads, the FROM direction, the
            // current language to preselect and the subscription flag, where null counts as false.
            binding.languagesBar.languageFrom.id -> {
                ChooseLanguageBottomSheetDialogFragment
                    .getNewInstance(
                        CHOOSER_REQUEST_KEY,
                        DIALOG_RESULT_KEY,
                        DIALOG_DIRECTION_RESULT_KEY,
                        LanguageType.NORMAL_LANGUAGE,
                        DirectionType.FROM,
                        viewModel.uiState.value.fromLanguage,
                        adsViewModel.isSubscriptionEnabled().value == true,
                    ).show(childFragmentManager, DIALOG_TAG)
            }

            // Same as the FROM case, but with the TO direction and the current target language.
            binding.languagesBar.languageTo.id -> {
                ChooseLanguageBottomSheetDialogFragment
                    .getNewInstance(
                        CHOOSER_REQUEST_KEY,
                        DIALOG_RESULT_KEY,
                        DIALOG_DIRECTION_RESULT_KEY,
                        LanguageType.NORMAL_LANGUAGE,
                        DirectionType.TO,
                        viewModel.uiState.value.toLanguage,
                        adsViewModel.isSubscriptionEnabled().value == true,
                    ).show(childFragmentManager, DIALOG_TAG)
            }

            binding.languagesBar.swapButton.id -> {
                viewModel.swapLanguages()
            }

            // Nothing is copied when the text is null.
            binding.copyClipButton.id -> {
                binding.phrase.text?.run { this.toString() }
                    ?.copyToClipboard(requireContext())
            }

            binding.resultCopyClipButton.id -> {
                binding.translation.text?.run { this.toString() }
                    ?.copyToClipboard(requireContext())
            }

            binding.listenButton.id -> {
                // Trimmed text is spoken; without a source language the locale falls back to the
                // code "en".
                val textPhrase = binding.phrase.text.toString().trim()
                speakPhrase(
                    textPhrase,
                    textToSpeech,
                    getLangLocale(
                        viewModel.uiState.value.fromLanguage?.supportedLangCode ?: "en"
                    ),
                )

            }

            binding.resultListenButton.id -> {
                // Without a target language the locale falls back to the code "fr".
                val textPhrase = binding.translation.text.toString().trim()
                speakPhrase(
                    textPhrase,
                    textToSpeech,
                    getLangLocale(
                        viewModel.uiState.value.toLanguage?.supportedLangCode ?: "fr"
                    ),
                )
            }
        }
    }

    /**
     * Rate and pitch are only set when the engine reports SUCCESS; 0.7 makes speech slower than
     * the normal rate of 1.0, and a pitch of 1 is the normal pitch.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Setting speech rate and pitch
            textToSpeech.setSpeechRate(0.7f)
            textToSpeech.setPitch(1.toFloat())

            // Start and done events are ignored; only errors are passed on to the view model as a
            // device speech error message.
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                }

                override fun onDone(utteranceId: String) {
                }

                // Both onError overloads are overridden, since the engine may call either the
                // older one-argument form or the form that carries an error code.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }
                override fun onError(utteranceId: String, errorCode: Int) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }
            })
        }
    }

    /**
     * PHRASE_KEY and TRANSLATION_KEY are public so callers can build this fragment's arguments;
     * the chooser keys are private because only this fragment sends and reads them.
     */
    companion object {

        // Result Key, We need it for arguments
        const val PHRASE_KEY = "phrase_key"
        const val TRANSLATION_KEY = "translation_key"

        // Received Result
        private const val CHOOSER_REQUEST_KEY = "camera_result_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "camera_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "camera_result_dialog_direction_result_key"
        /**
         * DIALOG_TAG names the chooser dialog in the child fragment manager.
         */
        private const val DIALOG_TAG = "camera_result_dialog_tag"
    }
}
