/*
 * Shows a finished text translation beside its source phrase and lets the user change languages,
 * copy either text or hear it spoken. The phrase and translation arrive as fragment arguments and
 * are handed to the view model once; from then on the screen is redrawn from the view model's
 * uiState flow. Language picks go out through a bottom-sheet chooser and come back through a
 * fragment-result listener on the child fragment manager. A TextToSpeech engine is created in
 * onCreate, stopped in onStop, shut down in onDestroy, and reports playback errors back into the
 * view model.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.results

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.getDpToPx
import com.alvolor.languagetranslator.freetranslation.core.extension.speakPhrase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLangLocale
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentT2ttResultsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class T2TTResultsFragment :
    BaseFragment<FragmentT2ttResultsBinding>(),
    View.OnClickListener,
    TextToSpeech.OnInitListener{
    /**
     * Obtained through Koin, so it outlives view recreation and keeps the translation across
     * configuration changes.
     */
    internal val viewModel: T2TTResultsViewModel by viewModel()

    override fun getFragmentBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentT2ttResultsBinding.inflate(inflater, container, false)

    /**
     * Assigned in onCreate, before onStop, onDestroy or any click can use it.
     */
    private lateinit var textToSpeech : TextToSpeech


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes this fragment as the init listener, so onInit runs once the engine finishes
        // starting up, and it requests the engine package named here.
        textToSpeech = TextToSpeech(requireContext(), this@T2TTResultsFragment, "com.google.android.tts")

        // Seeds the view model only on first creation; after recreation the view model already
        // holds the state, and reseeding would overwrite changes such as swapped languages.
        if (savedInstanceState == null){
            // A missing argument becomes an empty string rather than null.
            viewModel.setTranslation(arguments?.getString(PHRASE_KEY) ?: "", arguments?.getString(TRANSLATION_KEY) ?: "")
        }

        // Uses the same request key and child fragment manager as the chooser opened in onClick,
        // so only that dialog's results arrive here.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY, this
        ) { _, bundle ->
            try {
                // The chooser sends the picked language as a JSON string, rebuilt here into a
                // LanguageModel.
                val languageModel =
                    Gson().fromJson<LanguageModel>(
                        bundle.getString(
                            DIALOG_RESULT_KEY
                        ), LanguageModel::class.java
                    )
                // A missing direction throws through the !!, and an unknown name throws from
                // valueOf; either way the catch swallows it and the language stays unchanged.
                val direction =
                    DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                viewModel.setLanguage(languageModel, direction)
            } catch (ignored: Exception) {
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        // Runs after initListeners, so views are configured and wired before the first state is
        // drawn.
        collectUiState()
    }

    override fun onStop() {
        super.onStop()
        // Cuts off any speech in progress when the screen is no longer visible.
        textToSpeech.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine; the instance is not usable afterwards.
        textToSpeech.shutdown()

    }


    private fun initView() =
        binding.run {
            inputMessage.movementMethod = ScrollingMovementMethod()
            translation.movementMethod = ScrollingMovementMethod()
            calcView()
        }

    private fun initListeners() {
        binding.run {
            appBarLayout.upButton.setOnClickListener(this@T2TTResultsFragment)
            appBarLayout.doneButton.setOnClickListener(this@T2TTResultsFragment)
            languagesBar.languageFrom.setOnClickListener(this@T2TTResultsFragment)
            languagesBar.languageTo.setOnClickListener(this@T2TTResultsFragment)
            languagesBar.swapButton.setOnClickListener(this@T2TTResultsFragment)
            copyClipButton.setOnClickListener(this@T2TTResultsFragment)
            listenButton.setOnClickListener(this@T2TTResultsFragment)
            resultCopyClipButton.setOnClickListener(this@T2TTResultsFragment)
            resultListenButton.setOnClickListener(this@T2TTResultsFragment)
        }
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the lifecycle drops below STARTED and resumes with the latest
            // state.
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .collect { state ->
                    binding.run {
                        progressBar.isVisible = state.isLoading
                        // A null source language clears the label, while a null target language
                        // leaves the previous text in place.
                        languagesBar.languageFrom.text = state.fromLanguage?.languageName
                        state.toLanguage?.let {
                            languagesBar.languageTo.text = it.languageName
                            translationLanguage.text = "${it.languageName} (${it.languageMeaning})"
                        }
                        // The input text and speaker buttons are refreshed only when an output
                        // exists, so states without output keep the last shown texts.
                        state.outputMessage?.let {
                            inputMessage.text = state.inputMessage
                            translation.text = it
                            listenButton.isVisible = state.isInputSpeakerEnabled
                            resultListenButton.isVisible = state.isOutputSpeakerEnabled
                        }
                    }
                    // Each error is shown once, then reported through onErrorHandled; string
                    // errors and resource-id errors take the same path.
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

    // Shrinks both text fields evenly when the result field would run past the bottom of the screen.
    private fun calcView() = binding.run {
        // Both fields are first reset to 220 dp so the measurement below starts from a known size.
        toolsResultField.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = getDpToPx(220)
        }
        toolsField.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = getDpToPx(220)
        }
        // Deferred until after layout, since getLocationOnScreen and height are only meaningful
        // once the views are placed.
        toolsResultField.post {
            val location = IntArray(2)
            toolsResultField.getLocationOnScreen(location)
            val y = location[1]
            // The usable bottom is the root height minus an 8 dp margin.
            val screenY = root.height - getDpToPx(8)
            if (y + toolsResultField.height > screenY) {
                // Each field loses half the overflow; for example, y 1500, height 660 and screenY
                // 2000 give an overflow of 160, so both heights become 580.
                val newHeight = (toolsResultField.height - (y + toolsResultField.height - screenY) / 2)
                toolsResultField.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = newHeight
                }
                toolsField.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = newHeight
                }
            }
        }
    }

    override fun onClick(v: View?) {
        binding.run {
            when (v?.id) {
                // Done goes through showInterstitialAd rather than navigating directly.
                appBarLayout.doneButton.id -> showInterstitialAd()
                appBarLayout.upButton.id -> findNavController().popBackStack()
                // Preselects the current language; the choice returns through the result listener
                // set in onCreate, tagged with DirectionType.FROM or TO.
                languagesBar.languageFrom.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY, DIALOG_RESULT_KEY, DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.INPUT_TEXT_LANGUAGE, DirectionType.FROM, viewModel.uiState.value.fromLanguage, true
                ).show(childFragmentManager, DIALOG_TAG)
                languagesBar.languageTo.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY, DIALOG_RESULT_KEY, DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.TARGET_TEXT_LANGUAGE, DirectionType.TO, viewModel.uiState.value.toLanguage, true
                ).show(childFragmentManager, DIALOG_TAG)
                languagesBar.swapButton.id -> viewModel.swapLanguages()
                // Copying is skipped when the view has no text.
                copyClipButton.id -> inputMessage.text?.toString()?.let { it.copyToClipboard(requireContext()) }
                resultCopyClipButton.id -> translation.text?.toString()?.let { it.copyToClipboard(requireContext()) }
                // Speaks the trimmed source text; with no source language set, the locale falls
                // back to the code "en".
                listenButton.id -> speakPhrase(inputMessage.text.toString().trim(), textToSpeech, (viewModel.uiState.value.fromLanguage?.supportedLangCode ?: "en").getLangLocale() )
                // With no target language set, the locale falls back to the code "fr".
                resultListenButton.id -> speakPhrase(translation.text.toString().trim(), textToSpeech, (viewModel.uiState.value.toLanguage?.supportedLangCode ?: "fr").getLangLocale() )
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Public so callers can build this fragment's arguments with the same keys read in
         * onCreate.
         */
        const val PHRASE_KEY = "phrase_key"
        const val TRANSLATION_KEY = "translation_key"

        private const val CHOOSER_REQUEST_KEY = "translate_result_chooser_request_key"
        private const val DIALOG_TAG = "translate_result_dialog_tag"
        private const val DIALOG_RESULT_KEY = "translate_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "translate_result_dialog_direction_result_key"
    }

    /**
     * Rate, pitch and the progress listener are set only when the engine reports SUCCESS; on
     * failure it keeps its default settings and has no listener.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.setPitch(1.0f);

            // Only errors are acted on; both the deprecated and the error-code overloads send the
            // same device error string to the view model.
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}
                override fun onDone(utteranceId: String) {

                }
                // The older single-argument callback is still overridden, since it is abstract in
                // UtteranceProgressListener.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }

                override fun onError(utteranceId: String?, errorCode: Int) {
                    viewModel.handleError(resources.getString(R.string.tts_error_device))
                }
            })
        }
    }
}
