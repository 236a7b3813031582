/*
 * Runs a speech-to-speech translation screen: it records the user's speech, has the view model
 * translate it when recording stops, and plays the translated audio against a scrollable waveform.
 * The view model's uiState drives setup. When it reports input ready, a recorder is built on the
 * input audio URI. When it reports a translation ready, the waveform is filled and a player is
 * built on the output audio. Language choices come back from bottom-sheet dialogs as fragment
 * results under a shared request key and are passed to the view model. The recorder and player
 * fields are assigned only from those state updates.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2st

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.formatAsTime
import com.alvolor.languagetranslator.freetranslation.core.extension.getDpToPx
import com.alvolor.languagetranslator.freetranslation.core.media.AudioPlayer
import com.alvolor.languagetranslator.freetranslation.core.media.AudioRecorder
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentS2stBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the click listener for the views registered in initListeners and dispatches on view id
 * in onClick.
 */
class S2STFragment : BaseFragment<FragmentS2stBinding>(), OnClickListener {

    private val viewModel by viewModel<S2STViewModel>()

    private lateinit var recorder: AudioRecorder

    /**
     * Milliseconds shown on each side of the current time on the recorder ruler. It stays 0 until
     * the visualizer has been laid out and initRecorderUI's posted block has run.
     */
    private var recorderTimeOffset: Long = 0L

    private lateinit var player: AudioPlayer

    private var playerTimeOffset: Long = 0L

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentS2stBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only when every audio permission is granted; otherwise the screen closes
        // without creating the temp file or collecting state.
        val notGrantedPermissions = PermissionsUtils.getNotGrantedAudioPermissions(requireContext())
        if (notGrantedPermissions.isEmpty()) {
            viewModel.createTempFile()
            initRecorderUI()
            initPlayerUI()
            initListeners()
            collectUiState()
        } else {
            findNavController().popBackStack()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on childFragmentManager because the language dialogs are shown there, and it
        // must use the same CHOOSER_REQUEST_KEY they are created with.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY,
            this
        ) { _, bundle ->
            try {
                val result = bundle.getString(DIALOG_RESULT_KEY)
                // Any exception here, such as a missing direction hitting the !! or a name that is
                // not a DirectionType constant, is caught and leaves the current languages
                // unchanged.
                val language = Gson().fromJson(result, LanguageModel::class.java)

                val direction = bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!.let {
                    DirectionType.valueOf(it)
                }
                viewModel.setLanguage(language, direction)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        // Both fields are lateinit and are set only after the matching ready state arrives, so
        // each is released only if it was assigned.
        if (::player.isInitialized) player.release()
        if (::recorder.isInitialized) recorder.release()
        super.onDestroyView()
    }

    override fun onStop() {
        if (::player.isInitialized) player.pause()
        // The recorder's onTerminate handler only resets the mic icon, whereas its onStop handler
        // also calls translate.
        if (::recorder.isInitialized) recorder.terminate()
        super.onStop()
    }


    private fun initRecorderUI() = with(binding) {
        fromConversation.micButton.setOnClickListener {
            recorder.toggleRecording()
        }

        recorderVisualizer.post {
            // Counts one 100 ms step per 7dp of visualizer width. For example, if 7dp is 21 px and
            // the width is 1050 px, the offset is 1050 * 100 / 21 = 5000 ms.
            recorderTimeOffset = this.recorderVisualizer.width * 100L / getDpToPx(7)
        }
    }

    private fun listenOnRecorderStates(audioUri: String) {
        // All callbacks are attached before the instance is stored in recorder, which the mic
        // button uses.
        val recorderInst = AudioRecorder.getInstance(requireContext()).init(audioUri)
        recorderInst.onStart = {
            binding.recorderVisualizer.clear()
            binding.fromConversation.micButton.setImageResource(R.drawable.ic_stop_red_70)
        }
        // Finishing a recording is what starts translation of the recorded audio.
        recorderInst.onStop = {
            binding.fromConversation.micButton.setImageResource(R.drawable.ic_conv_mic_blue)
            viewModel.translate()
        }
        recorderInst.onTerminate = {
            binding.fromConversation.micButton.setImageResource(R.drawable.ic_conv_mic_blue)
        }
        // Each progress tick adds one amplitude bar and shifts the ruler to the new recording
        // time.
        recorderInst.onProgress = { amp, currentTime, tickDuration ->
            binding.recorderVisualizer.addAmp(amp, tickDuration)
            updateRecorderTimeRuler(currentTime)
        }
        recorder = recorderInst
    }

    @SuppressLint("SetTextI18n")
    private fun updateRecorderTimeRuler(currentTime: Long) = with(binding) {
        // When the current time is below the offset, the left label shows a negative value. With
        // an offset of 5000 and a current time of 3000, it shows "-" plus formatAsTime(2000), and
        // the right label shows formatAsTime(8000).
        recorderTimeFrom.text =
            if (currentTime > recorderTimeOffset) formatAsTime(currentTime - recorderTimeOffset)
            else "-${formatAsTime(recorderTimeOffset - currentTime)}"
        recorderTimeCurrent.text = formatAsTime(currentTime)
        recorderTimeTo.text = formatAsTime(currentTime + recorderTimeOffset)
    }

    private fun initPlayerUI() = with(binding) {
        // Playback pauses while the user drags the waveform. The rulers follow the drag, and the
        // player seeks on release, resuming only if it was playing before.
        playerVisualizer.setOnStartSeeking {
            player.pause()
        }
        playerVisualizer.setOnSeeking { progress ->
            updatePlayerTimeRuler(progress)
        }
        playerVisualizer.setOnFinishedSeeking { progress, isPlaying ->
            player.seekTo(progress)
            if (isPlaying) player.resume()
        }
        // Once an animated move ends, the visualizer's time and the player position are both set
        // to the final progress.
        playerVisualizer.setOnAnimateToPositionFinished { playerProgress, isPlaying ->
            playerVisualizer.updateTime(playerProgress, isPlaying)
            player.seekTo(playerProgress)
        }

        playButton.setOnClickListener {
            player.togglePlay()
        }

        seekForwardButton.setOnClickListener {
            // Moves the visualizer by 15000 forward or back, in the same units as the progress
            // passed to player.seekTo.
            playerVisualizer.seekOver(15000)
        }
        seekBackwardButton.setOnClickListener {
            playerVisualizer.seekOver(-15000)
        }
        playerVisualizer.post {
            // Uses the same 100 ms per 7dp rule as the recorder ruler, based on the player
            // visualizer's width.
            playerTimeOffset = this.playerVisualizer.width * 100L / getDpToPx(7)
        }
    }

    private fun listenOnPlayerStates(audioUri: String) {
        val playerInst = AudioPlayer.getInstance(requireContext()).init(audioUri)
        playerInst.setOnStart {
            binding.playButton.setImageResource(R.drawable.ic_pause_red_72)
        }
        playerInst.setOnStop {
            binding.playButton.setImageResource(R.drawable.ic_play_red_72)
        }
        playerInst.setOnPause {
            binding.playButton.setImageResource(R.drawable.ic_play_red_72)
        }
        playerInst.setOnResume {
            binding.playButton.setImageResource(R.drawable.ic_pause_red_72)
        }
        // Player progress updates both the time labels and the visualizer's playhead.
        playerInst.setOnProgress { progress, isPlaying ->
            updatePlayerTime(progress, isPlaying)
        }
        player = playerInst
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlayerTime(currentTime: Long, isPlaying: Boolean) {
        updatePlayerTimeRuler(currentTime)
        binding.playerVisualizer.updateTime(currentTime, isPlaying)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlayerTimeRuler(currentTime: Long) = with(binding) {
        // Applies the same negative-left-label rule as updateRecorderTimeRuler, but with
        // playerTimeOffset.
        timeFrom.text = if (currentTime > playerTimeOffset) formatAsTime(
            currentTime - playerTimeOffset
        ) else "-${formatAsTime(playerTimeOffset - currentTime)}"
        timeCurrent.text = formatAsTime(currentTime)
        timeTo.text = formatAsTime(currentTime + playerTimeOffset)
    }

    private fun initListeners() = with(binding) {
        languageFrom.setOnClickListener(this@S2STFragment)
        languageTo.setOnClickListener(this@S2STFragment)
        swapButton.setOnClickListener(this@S2STFragment)
        fromConversation.upButton.setOnClickListener(this@S2STFragment)
        fromConversation.kbdButton.setOnClickListener(this@S2STFragment)
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle's scope and pauses while the lifecycle is
            // below STARTED.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                binding.progressBar.visibility = if (it.isLoading) VISIBLE else GONE
                binding.languageFrom.text = it.fromLanguage?.languageName
                binding.languageTo.text = it.toLanguage?.languageName

                // Ready flags are one-shot. Each is acknowledged right after handling so a later
                // emission of the same state does not rebuild the recorder or player.
                if (it.inputReady) {
                    it.inputAudio?.let { inputAudio ->
                        listenOnRecorderStates(inputAudio)
                    }
                    viewModel.onInputHandled()
                }

                if (it.translationReady) {
                    // The waveform is set before the player is created, and the indicators become
                    // visible only when output audio exists. The flag is cleared even when
                    // outputAudio is null.
                    if (it.outputAudio != null) {
                        binding.playerVisualizer.setWaveForm(
                            amps = it.amps,
                            tickDuration = it.tickDuration
                        )
                        listenOnPlayerStates(it.outputAudio)
                        binding.indicators.visibility = VISIBLE
                    }
                    viewModel.onTranslationHandled()
                }

                // Text and resource errors are each shown once and then cleared through
                // onErrorHandled.
                it.errorString?.let { text ->
                    showMessage(text)
                    viewModel.onErrorHandled()
                }

                it.errorId?.let { resId ->
                    showMessage(getString(resId))
                    viewModel.onErrorHandled()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.fromConversation.upButton.id -> findNavController().popBackStack()

            // Both choosers pass isSubscribed = true. The source lists input text languages and the
            // target lists speech languages.
            binding.languageFrom.id -> {
                // The current selection is passed so the dialog can show it as selected.
                val fromLanguage = viewModel.uiState.value.fromLanguage

                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    requestKey = CHOOSER_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY,
                    directionResultKey = DIALOG_DIRECTION_RESULT_KEY,
                    languageType = LanguageType.INPUT_TEXT_LANGUAGE,
                    directionType = DirectionType.FROM,
                    selectedLanguageModel = fromLanguage,
                    isSubscribed = true
                ).show(
                    childFragmentManager,
                    DIALOG_TAG
                )
            }

            binding.languageTo.id -> {
                val toLanguage = viewModel.uiState.value.toLanguage

                // The target chooser lists speech languages because the output is spoken audio,
                // while the source chooser lists input text languages.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    requestKey = CHOOSER_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY,
                    directionResultKey = DIALOG_DIRECTION_RESULT_KEY,
                    languageType = LanguageType.TARGET_SPEECH_LANGUAGE,
                    directionType = DirectionType.TO,
                    selectedLanguageModel = toLanguage,
                    isSubscribed = true
                ).show(
                    childFragmentManager,
                    DIALOG_TAG
                )
            }

            // Swapping is delegated entirely to the view model, and the new names arrive through
            // uiState.
            binding.swapButton.id -> viewModel.swapLanguages()
        }
    }

    companion object {
        /**
         * These keys tie the dialogs created in onClick to the result listener in onCreate, so the
         * values in both places must stay identical.
         */
        private const val CHOOSER_REQUEST_KEY: String = "s2st_chooser_request_key"
        private const val DIALOG_RESULT_KEY: String = "s2st_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY: String = "s2st_dialog_direction_result_key"
        private const val DIALOG_TAG: String = "s2st_dialog_tag"
    }

}
