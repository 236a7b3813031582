/*
 * Runs a two-sided conversation on one screen. Either side gives a phrase by speech recognition or
 * typing, the view model translates it, and the result is added to both sides and may be spoken
 * aloud. inputDirection records which side began the input, so the recognizer callback and the
 * keyboard's done action both pass the right direction to translate. Language choices come back
 * from a bottom sheet as a fragment result keyed by the companion constants. collectUiState
 * renders each state and acknowledges one-shot translation and error events, while the speech
 * engine is stopped on stop and shut down on destroy.
 */
package com.alvolor.languagetranslator.freetranslation.feature.conversation

import android.app.Activity
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.getSpeechRecognitionIntent
import com.alvolor.languagetranslator.freetranslation.core.extension.hideKeyboard
import com.alvolor.languagetranslator.freetranslation.core.extension.showKeyboard
import com.alvolor.languagetranslator.freetranslation.core.extension.speakPhrase
import com.alvolor.languagetranslator.freetranslation.core.models.ConversationMessageModel
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLangLocale
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityConversationBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Two people, one phone. fromConversation is the side of whoever speaks the "to" language: it
 * shows every message in that language, and what is said there is translated in the TO
 * direction. toConversation is the side of the "from" language.
 */
class ConversationActivity : BaseActivity<ActivityConversationBinding>(), View.OnClickListener {
    private val viewModel: ConversationViewModel by viewModel()

    /**
     * lateinit because the engine needs this activity as its context and is created in onCreate.
     * onStop and onDestroy rely on onCreate having run first.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * The direction of the side whose mic or keyboard gives the next phrase.
     */
    private var inputDirection = DirectionType.FROM

    /**
     * Registered as a property initializer, before the activity is created, as result launchers
     * require. Results other than RESULT_OK, such as a cancelled recognition, are ignored.
     */
    private val startMicInput =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the first recognition candidate is used, and blank results are dropped. The
                // direction is read when the result arrives, so it is the one startDictation
                // stored.
                result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    ?.firstOrNull()?.takeIf { it.isNotBlank() }
                    ?.let { viewModel.translate(it, inputDirection) }
            }
        }

    override fun getActivityBinding() = ActivityConversationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One engine per activity is reused for every spoken translation.
        textToSpeech = TextToSpeech(this) {}
        // A missing direction string becomes "" and makes valueOf throw, and malformed language
        // JSON makes Gson throw. Either exception is swallowed before setLanguage runs, so the
        // current languages stay as they are.
        supportFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this) { _, bundle ->
            try {
                val language = Gson().fromJson(bundle.getString(DIALOG_RESULT_KEY), LanguageModel::class.java)
                val direction = DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY).orEmpty())
                viewModel.setLanguage(language, direction)
            } catch (_: Exception) {
            }
        }
        with(binding) {
            listOf(
                languageFrom, languageTo, swapButton, fromConversation.micButton, toConversation.micButton,
                fromConversation.upButton, toConversation.upButton, fromConversation.kbdButton,
                toConversation.kbdButton, shadow
            ).forEach { it.setOnClickListener(this@ConversationActivity) }
            // Actions other than DONE return false so the EditText keeps its default handling. On
            // DONE, text that is empty after trimming is not translated, but the panel still
            // closes and true consumes the action.
            inputMessage.setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
                inputMessage.text.toString().trim().takeIf { it.isNotEmpty() }
                    ?.let { viewModel.translate(it, inputDirection) }
                closeKeyboardInput()
                true
            }
        }
        collectAdsState(binding.adsContainer)
        collectUiState()
    }

    override fun onStop() {
        super.onStop()
        // Speech stops when the activity leaves the screen, and the engine is kept for when the
        // user returns.
        textToSpeech.stop()
    }

    override fun onDestroy() {
        // shutdown releases the engine for good, so it runs only when the activity is destroyed.
        textToSpeech.shutdown()
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroy()
    }

    /**
     * Both sides' buttons share their ids, so the views themselves tell them apart.
     */
    override fun onClick(v: View?) = with(binding) {
        when (v) {
            languageFrom -> showChooser(DirectionType.FROM, viewModel.uiState.value.fromLanguage)
            languageTo -> showChooser(DirectionType.TO, viewModel.uiState.value.toLanguage)
            swapButton -> viewModel.swapLanguages()
            // Either side's up button ends the whole activity.
            fromConversation.upButton, toConversation.upButton -> finish()
            // fromConversation belongs to the speaker of the "to" language, so its mic records in
            // toLanguage and translates in the TO direction. toConversation mirrors this with
            // FROM.
            fromConversation.micButton -> startDictation(DirectionType.TO)
            toConversation.micButton -> startDictation(DirectionType.FROM)
            fromConversation.kbdButton -> openKeyboardInput(DirectionType.TO)
            toConversation.kbdButton -> openKeyboardInput(DirectionType.FROM)
            shadow -> closeKeyboardInput()
        }
    }

    /**
     * inputDirection is set before the launch because the result callback reads it from here, not
     * from the returned intent. For example, direction TO selects toLanguage, and its
     * supportedLangCode, which is null when no language is chosen, is passed on to build the
     * recognition intent.
     */
    private fun startDictation(direction: DirectionType) {
        inputDirection = direction
        val language = with(viewModel.uiState.value) {
            if (direction == DirectionType.FROM) fromLanguage else toLanguage
        }
        try {
            val intent = getSpeechRecognitionIntent(language?.supportedLangCode)
            // A null intent is reported with the language error string. Any exception from
            // building or launching the intent is reported with the device error string instead.
            if (intent != null) {
                startMicInput.launch(intent)
            } else {
                viewModel.handleError(getString(R.string.stt_error_language))
            }
        } catch (e: Exception) {
            viewModel.handleError(getString(R.string.stt_error_device))
        }
    }

    private fun openKeyboardInput(direction: DirectionType) = with(binding) {
        inputDirection = direction
        // Old text is cleared so each typed phrase starts fresh. The shadow is shown with the
        // panel because tapping it closes the panel.
        inputMessage.setText("")
        keyboardInput.isVisible = true
        shadow.isVisible = true
        inputMessage.requestFocus()
        showKeyboard(inputMessage)
    }

    /**
     * Called after a DONE action and when the shadow is tapped. It hides the soft keyboard and
     * both views.
     */
    private fun closeKeyboardInput() = with(binding) {
        hideKeyboard(inputMessage)
        keyboardInput.isVisible = false
        shadow.isVisible = false
    }

    /**
     * The keys are passed so the sheet's result reaches the listener registered in onCreate. A
     * null subscription value counts as not subscribed.
     */
    private fun showChooser(direction: DirectionType, selectedLanguage: LanguageModel?) {
        ChooseLanguageBottomSheetDialogFragment.getNewInstance(
            CHOOSER_REQUEST_KEY, DIALOG_RESULT_KEY, DIALOG_DIRECTION_RESULT_KEY,
            LanguageType.NORMAL_LANGUAGE, direction, selectedLanguage,
            adsViewModel.isSubscriptionEnabled().value == true
        ).show(supportFragmentManager, DIALOG_TAG)
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            // Collection pauses below the started state and resumes with the latest state, and
            // every emission fully re-renders the language labels, progress bar and mic
            // visibility.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { state ->
                with(binding) {
                    progressBar.isVisible = state.isLoading
                    languageFrom.text = state.fromLanguage?.languageName
                    languageTo.text = state.toLanguage?.languageName
                    fromConversation.micButton.isVisible = state.isMicFromEnabled
                    toConversation.micButton.isVisible = state.isMicToEnabled
                }
                // Each translation event adds one message to both sides and is then acknowledged,
                // so a later emission that changes other fields does not add the message again.
                state.translation?.let { (phrase, translation, direction) ->
                    val message = ConversationMessageModel(phrase, translation, direction)
                    binding.fromConversation.addMessage(message)
                    binding.toConversation.addMessage(message)
                    speakTranslation(translation, direction, state)
                    viewModel.onTranslationHandled()
                }
                // A string error and a resource-id error are each shown and acknowledged, so both
                // appear if a state carries both.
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

    /**
     * A translation is read out on the side that receives it, when that side's language can be
     * spoken.
     */
    private fun speakTranslation(translation: String, direction: DirectionType, state: ConversationUiState) {
        // A FROM phrase is translated into toLanguage, so the FROM speaker flag and toLanguage
        // decide whether and how it is read. A TO phrase uses isSpeakerToEnabled and fromLanguage.
        val (isSpeakerEnabled, language) = if (direction == DirectionType.FROM) {
            state.isSpeakerFromEnabled to state.toLanguage
        } else {
            state.isSpeakerToEnabled to state.fromLanguage
        }
        // Nothing is spoken when the chosen side's speaker is disabled or its language is null.
        if (isSpeakerEnabled && language != null) {
            speakPhrase(translation, textToSpeech, language.supportedLangCode.getLangLocale())
        }
    }

    /**
     * The three request and result keys connect showChooser to the listener in onCreate, and
     * DIALOG_TAG names the sheet in the fragment manager.
     */
    companion object {
        private const val CHOOSER_REQUEST_KEY = "conversation_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "conversation_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "conversation_dialog_direction_result_key"
        private const val DIALOG_TAG = "conversation_dialog_tag"
    }
}
