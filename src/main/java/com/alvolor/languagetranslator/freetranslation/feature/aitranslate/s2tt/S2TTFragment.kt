/*
 * Records speech and shows its translation in a single conversation panel. When audio permissions
 * are missing, the fragment leaves at once. Otherwise it asks the view model for a temporary file.
 * When the UI state reports the input is ready, it builds the recorder on that audio location.
 * Stopping a recording triggers translation, and the translated text is shown and then marked
 * handled in the view model. Language choices come back from a bottom-sheet chooser as a fragment
 * result carrying a JSON language and a direction name.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2tt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx
import com.alvolor.languagetranslator.freetranslation.core.extension.formatAsTime
import com.alvolor.languagetranslator.freetranslation.core.media.AudioRecorder
import com.alvolor.languagetranslator.freetranslation.core.models.ConversationMessageModel
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentS2ttBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class S2TTFragment : BaseFragment<FragmentS2ttBinding>(), View.OnClickListener {

    private val viewModel: S2TTViewModel by viewModel()

    private lateinit var recorder: AudioRecorder
    private var recorderTimeOffset = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate under the same request key that showDialog passes to the chooser.
        // A null JSON string, a missing or unknown direction name, or JSON that yields no language
        // all end in the catch block.
        childFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this) { _, bundle ->
            try {
                val languageJson = bundle.getString(DIALOG_RESULT_KEY)
                val language = Gson().fromJson(languageJson, LanguageModel::class.java)
                val direction = DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)

                viewModel.setLanguage(language!!, direction)
            } catch (e: Exception) {
                // a malformed chooser result is ignored
            }
        }
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentS2ttBinding = FragmentS2ttBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the needed audio permissions, the screen is popped before any recorder or
        // listener exists, so recorder stays uninitialized.
        if (PermissionsUtils.getNotGrantedAudioPermissions(requireContext()).isNotEmpty()) {
            findNavController().popBackStack()
        } else {
            viewModel.createTempFile()

            initRecorderUI()
            initListeners()
            collectUiState()
        }
    }

    override fun onDestroyView() {
        // The recorder is assigned only once the view model reports ready input, so both lifecycle
        // callbacks check isInitialized first. onStop terminates the recorder, and onDestroyView
        // releases it.
        if (::recorder.isInitialized) recorder.release()
        super.onDestroyView()
    }

    override fun onStop() {
        if (::recorder.isInitialized) recorder.terminate()
        super.onStop()
    }

    private fun initRecorderUI() = with(binding) {
        fromConversation.micButton.setOnClickListener { recorder.toggleRecording() }

        //time span covered by the visualizer width
        recorderVisualizer.post {
            val visualizerWidth = recorderVisualizer.width.toLong()
            // Integer arithmetic gives the offset shown on each side of the current position. For
            // example, with a width of 630 and 7.dpToPx equal to 21, the offset is 100 × 630 / 21
            // = 3000.
            recorderTimeOffset = (100L * visualizerWidth) / 7.dpToPx
        }
    }

    fun listenOnRecorderStates(audioUri: String) = with(binding) {
        // Each ready input replaces the recorder with one bound to the new audio location, and its
        // callbacks drive the mic icon, the visualizer and the time ruler.
        val newRecorder = AudioRecorder.getInstance(requireContext()).init(audioUri)
        newRecorder.onStart = {
            recorderVisualizer.clear()
            fromConversation.micButton.setImageResource(R.drawable.ic_stop_red_70)
        }
        newRecorder.onStop = {
            fromConversation.micButton.setImageResource(R.drawable.ic_conv_mic_blue)
            viewModel.translate()
        }
        newRecorder.onProgress = { amp, pos, step ->
            recorderVisualizer.addAmp(amp, step)
            updateRecorderTimeRuler(pos)
        }
        recorder = newRecorder
    }

    fun updateRecorderTimeRuler(pos: Long) = with(binding) {
        // Before the position passes the offset, the left label counts down with a minus sign.
        // With an offset of 3000 and pos 1000, the labels read "-"+2000, 1000 and 4000, each
        // formatted by formatAsTime.
        recorderTimeFrom.text = if (pos > recorderTimeOffset)
            formatAsTime(pos - recorderTimeOffset)
        else
            "-" + formatAsTime(recorderTimeOffset - pos)
        recorderTimeCurrent.text = formatAsTime(pos)
        recorderTimeTo.text = formatAsTime(pos + recorderTimeOffset)
    }

    private fun initListeners() = with(binding) {
        languageFrom.setOnClickListener(this@S2TTFragment)
        languageTo.setOnClickListener(this@S2TTFragment)
        swapButton.setOnClickListener(this@S2TTFragment)
        copyClipButton.setOnClickListener(this@S2TTFragment)
        fromConversation.upButton.setOnClickListener(this@S2TTFragment)
        fromConversation.kbdButton.setOnClickListener(this@S2TTFragment)
    }

    private fun collectUiState() = viewLifecycleOwner.lifecycleScope.launch {
        // flowWithLifecycle stops collecting while the lifecycle is below STARTED and restarts
        // when it returns.
        viewModel.uiState.flowWithLifecycle(lifecycle).collect { uiState ->
            binding.progressBar.visibility =
                if (uiState.isLoading) View.VISIBLE else View.GONE

            binding.languageFrom.text = uiState.fromLanguage?.languageName
            binding.languageTo.text = uiState.toLanguage?.languageName

            // inputReady is cleared through onInputHandled right after use, so a later emission
            // does not rebuild the recorder for the same input.
            if (uiState.inputReady) {
                uiState.inputAudio?.let { listenOnRecorderStates(it) }
                viewModel.onInputHandled()
            }

            // Each translation replaces the panel's contents rather than appending, reveals the
            // copy button, and is cleared so it is not shown twice.
            uiState.translatedText?.let {
                binding.toConversation.clearAndAddMessage(
                    ConversationMessageModel(
                        it,
                        "",
                        DirectionType.TO,
                    )
                )
                binding.copyClipButton.visibility = View.VISIBLE
                viewModel.onTranslationHandled()
            }

            // A string error and a resource-id error are each shown and cleared through the same
            // onErrorHandled call.
            uiState.errorString?.let {
                showMessage(it)
                viewModel.onErrorHandled()
            }
            uiState.errorId?.let {
                showMessage(getString(it))
                viewModel.onErrorHandled()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Ids are compared against the bound views, and clicks from views with no matching
            // branch do nothing.
            binding.fromConversation.upButton.id ->
                findNavController().popBackStack()

            binding.languageFrom.id -> showDialog(DirectionType.FROM)
            binding.languageTo.id -> showDialog(DirectionType.TO)
            binding.swapButton.id -> viewModel.swapLanguages()
            binding.copyClipButton.id ->
                binding.toConversation.getLastMessage().copyToClipboard(requireContext())
        }
    }

    private fun showDialog(direction: DirectionType) {
        // The direction picks both the language shown as preselected and the language type the
        // chooser lists.
        val selectedLanguage = when (direction) {
            DirectionType.FROM -> viewModel.uiState.value.fromLanguage
            DirectionType.TO -> viewModel.uiState.value.toLanguage
        }
        val languageType = when (direction) {
            DirectionType.FROM -> LanguageType.INPUT_TEXT_LANGUAGE
            DirectionType.TO -> LanguageType.TARGET_TEXT_LANGUAGE
        }

        // The three keys tell the chooser where to send its result and which bundle entries to
        // fill, matching what the listener in onCreate reads.
        ChooseLanguageBottomSheetDialogFragment.getNewInstance(
            CHOOSER_REQUEST_KEY,
            DIALOG_RESULT_KEY,
            DIALOG_DIRECTION_RESULT_KEY,
            languageType,
            direction,
            selectedLanguage,
            true,
        ).show(childFragmentManager, DIALOG_TAG)
    }

    companion object {
        private const val CHOOSER_REQUEST_KEY = "s2tt_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "s2tt_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "s2tt_dialog_direction_result_key"
        private const val DIALOG_TAG = "s2tt_dialog_tag"
    }
}
