/*
 * Shows one phrase from a phrasebook category with its translation, and lets the user change or
 * swap the two languages, copy either text and hear it spoken. Arguments read in onCreate pick the
 * category and the phrase; the view model's uiState drives the language labels and triggers the
 * phrase load, and its phrases flow fills the text views. The language chooser is a child bottom
 * sheet whose result comes back through a fragment result listener registered in onCreate. One
 * TextToSpeech instance is created in onCreate, stopped in onStop and shut down in onDestroy.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.result

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.speakPhrase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLangLocale
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentPhrasebookResultsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category.PhrasebookCategoryFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhrasebookResultsFragment : BaseFragment<FragmentPhrasebookResultsBinding>(), View.OnClickListener, TextToSpeech.OnInitListener{

    /**
     * Created in onCreate and configured only after onInit reports success; speaking before then
     * goes through an engine that has no rate, pitch or progress listener set yet.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Stays -1 only when the fragment has no arguments at all; if arguments exist but lack the
     * key, Bundle.getInt overwrites it with 0.
     */
    var categoryId = -1
    /**
     * Index into the phrases list that picks the category, while phrasePosition indexes that
     * category's subheading and translated lists in parallel.
     */
    var categoryPosition = 0
    var phrasePosition = 0

    val viewModel: PhrasebookResultsViewModel by viewModel()

    /**
     * The request and result keys must match those passed to
     * ChooseLanguageBottomSheetDialogFragment in onClick, or the listener in onCreate never
     * receives the selection.
     */
    companion object {
        const val CATEGORY_POSITION_KEY = "category_position_key"
        const val PHRASE_POSITION_KEY = "phrase_position_key"
        private const val CHOOSER_REQUEST_KEY = "phrasebook_result_chooser_request_key"
        private const val DIALOG_TAG = "phrasebook_result_dialog_tag"
        private const val DIALOG_RESULT_KEY = "phrasebook_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY =
            "phrasebook_result_dialog_direction_result_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for a specific engine package by name; onInit is called back on this fragment once
        // binding finishes, with success or failure.
        textToSpeech = TextToSpeech(requireContext(), this, "com.google.android.tts")

        arguments?.let {
            categoryId = it.getInt(PhrasebookCategoryFragment.PHRASEBOOK_CATEGORY_KEY)
            categoryPosition = it.getInt(CATEGORY_POSITION_KEY)
            phrasePosition = it.getInt(PHRASE_POSITION_KEY)
        }

        // Registered on childFragmentManager because the chooser dialogs are shown there; passing
        // this as lifecycle owner delivers results only while the fragment is at least STARTED.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY, this
        ) { _, bundle ->
            try {
                val data = bundle.getString(DIALOG_RESULT_KEY)
                val languageModel =
                    Gson().fromJson(data, LanguageModel::class.java)
                // A missing direction string makes !! throw, and an unknown name makes valueOf
                // throw; either is caught below, so that selection leaves the view model
                // unchanged.
                val direction = DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                viewModel.setLanguagePhrasebook(languageModel, direction)
            } catch (_: Exception) {
            }
        }
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhrasebookResultsBinding = FragmentPhrasebookResultsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        // Both collectors need the binding, so they start here rather than in onCreate.
        collectAdsState()
        collectUiState()
    }

    override fun onStop() {
        super.onStop()
        textToSpeech.stop() // stop TTS on closing in case it is running
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down TTS
        textToSpeech.shutdown() // release TTS resources
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the ads container is reached while the binding is
        // still in use.
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroyView()
    }

    private fun initView(){

        binding.phrase.movementMethod = ScrollingMovementMethod() // enable scrolling of the TextView
        binding.translation.movementMethod = ScrollingMovementMethod() // enable scrolling of the TextView
    }

    private fun initListeners(){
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

    private fun collectAdsState(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the fragment lifecycle is at least STARTED; a null emission
            // changes neither native ad state.
            adsViewModel.isAdsEnabled().flowWithLifecycle(lifecycle).collect { isAdsEnabled ->
                isAdsEnabled?.let {
                    if (it) {
                        maxAdManager.showNativeAds(requireContext(), binding.adsContainer)
                    } else {
                        maxAdManager.hideNativeAds(binding.adsContainer)
                    }
                }
            }
        }
    }

    private fun collectUiState(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission re-sets both language labels; toLanguagePhrasebook being null leaves
            // the previous "to" texts in place.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { uiState ->
                binding.languagesBar.languageFrom.text = uiState.fromLanguagePhrasebook?.languageName
                uiState.toLanguagePhrasebook?.let {
                    binding.languagesBar.languageTo.text = it.languageName
                    binding.translationLanguage.text = "${it.languageName} (${it.languageMeaning})"
                }

                // Reloads the category on every emission that has a source language, including
                // ones caused only by an error change, so the phrase refreshes after any language
                // change or swap.
                if (uiState.fromLanguagePhrasebook != null)
                    viewModel.getPhrasebook(categoryId)

                // Clearing the error through onErrorHandled stops the same message from being
                // shown again on the next emission.
                uiState.error?.let {
                    showMessage(it)
                    viewModel.onErrorHandled()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.phrases.flowWithLifecycle(lifecycle).collect { result ->
                if (result.size > categoryPosition){
                    try{
                        // A phrasePosition beyond the subheading or translated list throws and is
                        // caught, leaving the text views as they were.
                        val data = result[categoryPosition]
                            binding.appBarLayout.title.text = data.subheading[phrasePosition]
                            binding.phrase.text = data.subheading[phrasePosition]
                            binding.translation.text = data.translated[phrasePosition]
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            binding.appBarLayout.doneButton.id -> showInterstitialAd()
            binding.appBarLayout.upButton.id -> findNavController().popBackStack()
            // Passes the current source language so the chooser can mark it; the subscription flag
            // compares with true so a null value counts as not subscribed.
            binding.languagesBar.languageFrom.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                CHOOSER_REQUEST_KEY,
                DIALOG_RESULT_KEY,
                DIALOG_DIRECTION_RESULT_KEY,
                LanguageType.PHRASE_BOOK_LANGUAGE,
                DirectionType.FROM,
                viewModel.uiState.value.fromLanguagePhrasebook,
                adsViewModel.isSubscriptionEnabled().value == true
            ).show(childFragmentManager,DIALOG_TAG)
            binding.languagesBar.languageTo.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                CHOOSER_REQUEST_KEY,
                DIALOG_RESULT_KEY,
                DIALOG_DIRECTION_RESULT_KEY,
                LanguageType.PHRASE_BOOK_LANGUAGE,
                DirectionType.TO,
                viewModel.uiState.value.toLanguagePhrasebook,
                adsViewModel.isSubscriptionEnabled().value == true
            ).show(childFragmentManager,DIALOG_TAG)
            // The resulting uiState emission relabels the bar and, through collectUiState, reloads
            // the phrase in the new direction.
            binding.languagesBar.swapButton.id -> viewModel.swapLanguages()
            binding.copyClipButton.id -> binding.phrase.text?.let { it.toString().copyToClipboard(requireContext()) }
            binding.listenButton.id -> {
                val textToSpeak = binding.phrase.text.toString().trim()
                // Falls back to "en" when no source language is set yet, before getLangLocale
                // turns the code into a locale.
                val speechLanguage = viewModel.uiState.value.fromLanguagePhrasebook?.supportedLangCode ?: "en"
                speakPhrase(textToSpeak, textToSpeech, getLangLocale(speechLanguage))
            }
            binding.resultCopyClipButton.id -> binding.translation.text?.let { it.toString().copyToClipboard(requireContext()) }
            binding.resultListenButton.id -> {
                val textToSpeak = binding.translation.text.toString().trim()
                // Falls back to "fr" for the translation when no target language is set.
                val speechLanguage = viewModel.uiState.value.toLanguagePhrasebook?.supportedLangCode ?: "fr"
                speakPhrase(textToSpeak, textToSpeech, getLangLocale(speechLanguage))
            }
        }
    }

    /**
     * A status other than SUCCESS leaves the engine without these settings and without error
     * reporting.
     */
    override fun onInit(status: Int) {
        // Configure TTS if it initialized successfully
        if (status == TextToSpeech.SUCCESS) {
            // Set voice speed to be a little slower
            textToSpeech.setSpeechRate(0.7f)
            // Set pitch to normal, 1.0f
            textToSpeech.setPitch(1.0f)

            // Report TTS errors to the view model.
            textToSpeech.setOnUtteranceProgressListener(object :
                UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    // Do nothing.
                }

                override fun onDone(utteranceId: String) {
                    // Do nothing.
                }

                // Older engines call this overload; both overloads send the same device message to
                // viewModel.handleError.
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
}
