/*
 * Runs a translation screen: the user types or dictates a phrase, picks source and target
 * languages, and asks the view model to translate it, and a finished translation opens the results
 * screen. Every button click goes through one onClick dispatcher into TranslateViewModel, whose
 * uiState flow is collected to redraw the view, show errors and trigger navigation. Languages
 * chosen in the bottom sheet come back as a fragment result on childFragmentManager. The
 * TextToSpeech engine is created in onCreate, stopped in onStop and shut down in onDestroy. Ads
 * state from adsViewModel toggles the native ads and the premium button.
 */
package com.alvolor.languagetranslator.freetranslation.feature.translate

import android.app.Activity
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.getSpeechRecognitionIntent
import com.alvolor.languagetranslator.freetranslation.core.extension.hideKeyboard
import com.alvolor.languagetranslator.freetranslation.core.extension.speakPhrase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLangLocale
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentTranslateBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import com.alvolor.languagetranslator.freetranslation.feature.translate.results.TranslateResultsFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own click listener for every button and its own TextToSpeech init callback,
 * so both onClick and onInit below receive events for this screen.
 */
class TranslateFragment :
    BaseFragment<FragmentTranslateBinding>(),
    View.OnClickListener,
    TextToSpeech.OnInitListener {
    private val viewModel: TranslateViewModel by viewModel()

    /**
     * Assigned in onCreate and used until onDestroy; the engine is only configured once onInit
     * reports success.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Registered as a property initializer, because registerForActivityResult has to be called
     * before the fragment reaches STARTED.
     */
    private val startMicInput =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Takes the first recognition hypothesis; a missing or empty result list gives an
                // empty string, which clears the input. setText fires the TextWatcher, so the
                // button states follow.
                val speechResult: String =
                    result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.takeIf { it.isNotEmpty() }
                        ?.get(0)
                        .orEmpty()
                binding.inputMessage.setText(speechResult)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine package is named explicitly; onInit is called later with the init status.
        textToSpeech = TextToSpeech(requireContext(), this, "com.google.android.tts")
        // Registered on childFragmentManager because the chooser is shown there; the key must
        // match the CHOOSER_REQUEST_KEY passed to getNewInstance in onClick.
        childFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this) { _, bundle ->
            try {
                // The language arrives as a JSON string. Malformed JSON, or a missing or unknown
                // direction (valueOf("") throws IllegalArgumentException), raises an exception
                // that is swallowed, and the current languages stay unchanged.
                val result = bundle.getString(DIALOG_RESULT_KEY)
                val language = Gson().fromJson(result, LanguageModel::class.java)

                val direction = bundle.getString(DIALOG_DIRECTION_RESULT_KEY)
                val directionType = DirectionType.valueOf(direction.orEmpty())

                viewModel.setLanguage(language, directionType)
            } catch (_: Exception) {
            }
        }
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentTranslateBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        collectAdsState()
        collectUiState()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the language list is requested again each time the screen
        // becomes visible.
        viewModel.getLanguages()
    }

    override fun onStop() {
        super.onStop()
        // Stops any speech in progress when the screen leaves the foreground; the engine stays
        // alive for a later return.
        textToSpeech.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the creation in onCreate; the engine must not be used after this call.
        textToSpeech.shutdown()
    }

    override fun onDestroyView() {
        // The ads are hidden before the superclass teardown runs.
        maxAdManager.hideNativeAds(binding.adsContainer)
        super.onDestroyView()
    }

    /**
     * Dispatches by view id; the ids are read from the current binding, so this must only run
     * while the view exists.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.appBarLayout.upButton.id -> {
                requireActivity().finish()
            }
            binding.appBarLayout.premiumButton.id -> {
                requireActivity().showPaywall(false)
            }
            binding.languagesBar.languageFrom.id -> {
                // The from and to branches differ only in DirectionType and the preselected
                // language; a null subscription value counts as not subscribed.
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
            binding.translateButton.id -> {
                hideKeyboard()
                // The translate button is disabled while the input is blank, so normally only
                // non-blank text arrives here.
                val input = binding.inputMessage.text.toString().trim()
                viewModel.translate(input)
            }
            binding.copyClipButton.id -> {
                // Copies the text as typed, without trimming, unlike translate and listen.
                binding.inputMessage.text?.toString()?.let {
                    it.copyToClipboard(requireContext())
                }
            }
            binding.listenButton.id -> {
                val phrase = binding.inputMessage.text.toString().trim()
                // Falls back to "en" when no source language is selected yet.
                val langCode = viewModel.uiState.value.fromLanguage?.supportedLangCode ?: "en"
                speakPhrase(phrase, textToSpeech, langCode.getLangLocale())
            }
            binding.micButton.id -> {
                // A null intent means the source language can't be dictated and gives the language
                // error. Any exception while building or launching the intent gives the device
                // error instead.
                try {
                    val input = viewModel.uiState.value.fromLanguage?.supportedLangCode
                    val intent = getSpeechRecognitionIntent(input)
                    if (intent != null) {
                        startMicInput.launch(intent)
                    } else {
                        val message = resources.getString(R.string.stt_error_language)
                        viewModel.handleError(message)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val message = resources.getString(R.string.stt_error_device)
                    viewModel.handleError(message)
                }
            }
        }
    }

    override fun onInit(status: Int) {
        // Rate and listener are set only on SUCCESS; after a failed init, speech errors are not
        // reported through the view model.
        if (status == TextToSpeech.SUCCESS) {
            // 0.7 is slower than the default rate of 1.0; pitch 1 is the normal pitch.
            textToSpeech.setSpeechRate(0.7f)
            textToSpeech.setPitch(1f)

            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                }

                override fun onDone(utteranceId: String) {
                }

                // Both error overloads report the same message, so older and newer callback paths
                // behave alike.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    val message = resources.getString(R.string.tts_error_device)
                    viewModel.handleError(message)
                }

                override fun onError(utteranceId: String, errorCode: Int) {
                    val message = resources.getString(R.string.tts_error_device)
                    viewModel.handleError(message)
                }
            })
        }
    }

    /**
     * Wires input behaviour: the button state on every edit, the IME Go action, and the back key.
     */
    private fun initView() =
        with(binding.inputMessage) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // hasText is true when the input holds non-blank text.
                        // Translate, copy and listen follow it, and the mic shows only while the
                        // input is blank.
                        val hasText = !s.isNullOrBlank()
                        binding.translateButton.isEnabled = hasText
                        binding.copyClipButton.isVisible = hasText
                        // The same visibility rule is repeated in collectUiState, so it stays
                        // right whether the text or the state flags change first.
                        binding.micButton.isVisible = !hasText && viewModel.uiState.value.isMicEnabled
                        binding.listenButton.isVisible = hasText && viewModel.uiState.value.isSpeakerEnabled
                        // Any edit stops playback, so speech never continues for text that has
                        // changed.
                        textToSpeech.stop()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) = Unit
                },
            )
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        // Blank input is not translated, but the keyboard is still hidden and the
                        // action is consumed (true).
                        val message = text.toString().trim().takeIf { it.isNotEmpty() }
                        if (message != null) {
                            viewModel.translate(message)
                        }
                        requireActivity().hideKeyboard(this)
                        true
                    }
                    else -> false
                }
            }
            setOnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        requireActivity().hideKeyboard(this)
                        // Returns false so the back press is still handled normally after the
                        // keyboard is hidden.
                        false
                    }
                    else -> false
                }
            }
        }

    private fun initListeners() {
        binding.appBarLayout.upButton.setOnClickListener(this)
        binding.appBarLayout.premiumButton.setOnClickListener(this)
        binding.languagesBar.languageFrom.setOnClickListener(this)
        binding.languagesBar.languageTo.setOnClickListener(this)
        binding.languagesBar.swapButton.setOnClickListener(this)
        binding.translateButton.setOnClickListener(this)
        binding.copyClipButton.setOnClickListener(this)
        binding.listenButton.setOnClickListener(this)
        binding.micButton.setOnClickListener(this)
    }

    private fun collectAdsState() {
        // Two collectors run side by side: one for ads visibility and one for the premium button.
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel
                .isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Both flows carry a nullable Boolean; null leaves the views untouched.
                    // spaceTop replaces the ad area while ads are hidden.
                    if (it == true) {
                        maxAdManager.showNativeAds(requireContext(), binding.adsContainer)
                        binding.spaceTop.isVisible = false
                    } else if (it == false) {
                        maxAdManager.hideNativeAds(binding.adsContainer)
                        binding.spaceTop.isVisible = true
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel
                .isSubscriptionEnabled()
                .flowWithLifecycle(lifecycle)
                .collect {
                    if (it != null) {
                        // The premium button is shown only when the subscription value is false.
                        binding.appBarLayout.premiumButton.isVisible = !it
                    }
                }
        }
    }

    /**
     * Redraws the screen from each uiState emission and consumes the one-shot translation and
     * error values.
     */
    private fun collectUiState() =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { state ->
                    binding.progressBar.isVisible = state.isLoading

                    binding.languagesBar.languageFrom.text = state.fromLanguage?.languageName
                    binding.languagesBar.languageTo.text = state.toLanguage?.languageName

                    // Text presence is read from the view, not the state, because the input text
                    // is not held in uiState.
                    val hasText = binding.inputMessage.text.toString().isNotBlank()
                    binding.micButton.isVisible = !hasText && viewModel.uiState.value.isMicEnabled
                    binding.listenButton.isVisible = hasText && viewModel.uiState.value.isSpeakerEnabled

                    // The pair is phrase then translation. onTranslationHandled tells the view
                    // model the pair was consumed; if it stayed set, every later emission would
                    // navigate again.
                    state.translation?.let {
                        navigateToResultsScreen(it.first, it.second)
                        viewModel.onTranslationHandled()
                    }

                    // An emission carrying both errorString and errorId shows both messages.
                    state.errorString?.let {
                        showMessage(it)
                        viewModel.onErrorHandled()
                    }
                    state.errorId?.let {
                        val message = getString(it)
                        showMessage(message)
                        viewModel.onErrorHandled()
                    }
                }
        }

    private fun navigateToResultsScreen(
        phrase: String,
        translation: String,
    ) {
        // The keys are TranslateResultsFragment's own constants, so the results screen reads the
        // same names.
        val result =
            bundleOf(
                TranslateResultsFragment.PHRASE_KEY to phrase,
                TranslateResultsFragment.TRANSLATION_KEY to translation,
            )
        findNavController().navigate(R.id.action_translateFragment_to_translateResultsFragment, result)
    }

    companion object {
        /**
         * Shared by the chooser dialog and the result listener in onCreate; changing one without
         * the other breaks language selection without any error.
         */
        private const val CHOOSER_REQUEST_KEY = "translate_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "translate_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "translate_dialog_direction_result_key"
        private const val DIALOG_TAG = "translate_dialog_tag"
    }
}
