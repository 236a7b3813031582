/*
 * A screen where the user types text, sends it to T2STViewModel for translation into speech, and
 * plays the returned audio against a seekable waveform. Setup runs only when every audio
 * permission is already granted; otherwise the screen pops itself off the back stack. Each uiState
 * emission refreshes the loading bar and language labels. A ready translation with audio shows the
 * typed message, loads the waveform and builds the player, then acknowledges the event to the view
 * model. Language changes go out through a bottom sheet and come back as a fragment result matched
 * by the companion keys.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2st

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx
import com.alvolor.languagetranslator.freetranslation.core.extension.formatAsTime
import com.alvolor.languagetranslator.freetranslation.core.extension.hideKeyboard
import com.alvolor.languagetranslator.freetranslation.core.extension.showKeyboard
import com.alvolor.languagetranslator.freetranslation.core.media.AudioPlayer
import com.alvolor.languagetranslator.freetranslation.core.models.ConversationMessageModel
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentT2stBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.text.trim

/**
 * Every click listener set in initListeners is this fragment, so all those clicks are routed by
 * view id through onClick.
 */
class T2STFragment : BaseFragment<FragmentT2stBinding>(), View.OnClickListener {
    private val viewModel by viewModel<T2STViewModel>()
    /**
     * Milliseconds shown either side of the current time on the ruler. It stays 0 until the
     * visualizer has been laid out and measured.
     */
    private var playerTimeOffset = 0L
    /**
     * Assigned only when a translation with audio arrives, so onStop and onDestroyView check
     * isInitialized before touching it.
     */
    private lateinit var player: AudioPlayer
    /**
     * The result listener is registered in onCreate, not onViewCreated, so it outlives view
     * recreation and is added only once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // chooser dialog
        childFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this@T2STFragment) { _, bundle ->
            try {
                // A missing or malformed language string ends in a null or a parse error. Either
                // one is swallowed by the empty catch and leaves the languages unchanged.
                val language = Gson().fromJson(
                    bundle.getString(DIALOG_RESULT_KEY), LanguageModel::class.java
                )
                // The bundle value must exactly match a DirectionType constant name; otherwise
                // valueOf throws and the result is ignored.
                val direction = DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                viewModel.setLanguage(language = language!!, directionType = direction)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The same three result keys are handed to the chooser dialog in onClick, so they must stay
     * identical to the ones the listener reads.
     */
    companion object {
        private const val CHOOSER_REQUEST_KEY = "t2st_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "t2st_dialog_result_key"
        private const val DIALOG_TAG = "t2st_dialog_tag"
        private const val DIALOG_DIRECTION_RESULT_KEY = "t2st_dialog_direction_result_key"
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentT2stBinding.inflate(inflater, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list means nothing is missing. Any missing audio permission skips all setup and
        // leaves the screen.
        if (PermissionsUtils.getNotGrantedAudioPermissions(requireContext()).isEmpty()) {
            setInsets()
            initView()
            initPlayerUI()
            initListeners()
            collectUiState()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroyView()
    }

    override fun onStop() {
        if (::player.isInitialized) {
            player.pause()
        }
        super.onStop()
    }

    private fun initPlayerUI() = binding.run {
        // Playback pauses while the user drags, so progress callbacks do not move the waveform
        // against the drag.
        playerVisualizer.setOnStartSeeking {
            player.pause()
        }
        // During a drag, only the ruler labels follow the finger; the player seeks only once the
        // drag ends.
        playerVisualizer.setOnSeeking { progress ->
            updatePlayerTimeRuler(progress)
        }
        // Playback resumes after a seek only when it was playing before; otherwise it stays paused
        // at the new position.
        playerVisualizer.setOnFinishedSeeking { progress, isPlaying ->
            player.seekTo(progress)
            if (isPlaying) {
                player.resume()
            }
        }
        // When the animation to a position finishes, the player time and the waveform both return
        // to zero.
        playerVisualizer.setOnAnimateToPositionFinished { _, _ ->
            player.initTime()
            playerVisualizer.seekTo(0)
        }
        playButton.setOnClickListener {
            player.togglePlay()
        }
        seekForwardButton.setOnClickListener {
            // Steps are in milliseconds, 15 seconds each way.
            playerVisualizer.seekOver(15000)
        }
        seekBackwardButton.setOnClickListener {
            playerVisualizer.seekOver(-15000)
        }
        // The width is read inside post so the view has been measured. For example, a width of 700
        // px with 7 dp equal to 21 px gives 700 * 100 / 21 = 3333 ms.
        playerVisualizer.post {
            playerTimeOffset = playerVisualizer.width * 100L / 7.dpToPx
        }
    }

    @SuppressLint("SetTextI18n")
    private fun listenOnPlayerStates(audioUri: String) = with(binding) {
        // Each ready translation reassigns player with the new audio URI and registers these
        // callbacks again.
        player = AudioPlayer.getInstance(requireContext()).init(audioUri).apply {
            setOnStart {
                playButton.showPlayIcon(false)
            }
            setOnStop {
                timeCurrent.text = formatAsTime(0)
                timeTo.text = formatAsTime(0)
                // A stop resets both time labels to zero. The second argument passes whether the
                // progress bar is hidden.
                playButton.showPlayIcon(true, !progressBar.isVisible)
            }
            setOnPause {
                playButton.showPlayIcon(true, !progressBar.isVisible)
            }
            setOnResume {
                playButton.showPlayIcon(false)
            }
            setOnProgress { time, isPlaying ->
                updatePlayerTime(time, isPlaying)
            }
        }
    }

    /**
     * Every progress tick drives both the text ruler and the waveform position.
     */
    private fun updatePlayerTime(time: Long, isPlaying: Boolean) {
        updatePlayerTimeRuler(time)
        binding.playerVisualizer.updateTime(time, isPlaying)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlayerTimeRuler(time: Long) = with(binding) {
        // With an offset of 3333 and a time of 1000, the labels read "-" plus 2333, then 1000,
        // then 4333. A time equal to the offset takes the else branch and shows "-" plus 0.
        timeFrom.text = if (time > playerTimeOffset) formatAsTime(
            time - playerTimeOffset
        ) else "-${
            formatAsTime(playerTimeOffset - time)
        }"
        timeCurrent.text = formatAsTime(time)
        timeTo.text = formatAsTime(time + playerTimeOffset)
    }

    private fun initView() = with(binding.inputMessage) {
        addTextChangedListener(inputWatcher())
        setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Input is trimmed, and blank input is not sent, but the keyboard is still
                    // hidden. Returning true consumes the Done action.
                    val input = binding.inputMessage.text.trim().toString()
                    if (input.isNotEmpty()) viewModel.translate(input)
                    requireActivity().hideKeyboard(binding.inputMessage)
                    true
                }

                else -> false
            }
        }
        // Returning false lets the back key keep its default handling after the keyboard is
        // hidden.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().hideKeyboard(binding.inputMessage)
            }
            false
        }
    }

    /**
     * All three callbacks are empty, so typing triggers nothing until Done is pressed.
     */
    private fun inputWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun initListeners() = with(binding) {
        this.languageFrom.setOnClickListener(this@T2STFragment)
        languageTo.setOnClickListener(this@T2STFragment)
        swapButton.setOnClickListener(this@T2STFragment)
        fromConversation.run {
            upButton.setOnClickListener(this@T2STFragment)
            kbdButton.setOnClickListener(this@T2STFragment)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun collectUiState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.uiState.flowWithLifecycle(lifecycle).collect { uiState ->
            binding.run {
                progressBar.isVisible = uiState.isLoading
                languageFrom.text = uiState.fromLanguage?.languageName
                languageTo.text = uiState.toLanguage?.languageName
            }
            /*handle translationReady event*/
            if (uiState.translationReady) {
                // A ready flag without audio shows nothing, but the event is still acknowledged
                // below.
                uiState.outputAudio?.let { outputAudio ->
                    addMessage(uiState.inputMessage)
                    binding.playerVisualizer.setWaveForm(uiState.amps, uiState.tickDuration)
                    listenOnPlayerStates(outputAudio)
                    binding.indicators.isVisible = true
                }
                // Clearing the flag keeps a later emission from adding the same message and
                // rebuilding the player again.
                viewModel.onTranslationHandled()
            }
            // A text error and a resource error can both appear in one emission. Each one shows a
            // message and then calls onErrorHandled.
            uiState.errorString?.let { error ->
                showMessage(error)
                viewModel.onErrorHandled()
            }
            uiState.errorId?.let { errorId ->
                showMessage(getString(errorId))
                viewModel.onErrorHandled()
            }
        }
    }

    override fun onClick(v: View?) = binding.run {
        when (v?.id) {
            fromConversation.upButton.id -> {
                findNavController().popBackStack()
            }

            languageFrom.id -> {
                // The current language is passed in, and the FROM direction comes back in the
                // result bundle. That direction decides which side setLanguage updates.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY, DIALOG_RESULT_KEY, DIALOG_DIRECTION_RESULT_KEY, LanguageType.INPUT_TEXT_LANGUAGE, DirectionType.FROM, viewModel.uiState.value.fromLanguage, true
                ).show(childFragmentManager, DIALOG_TAG)
            }

            languageTo.id -> {
                // Same chooser as above, but limited to target speech languages and tagged TO.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY, DIALOG_RESULT_KEY, DIALOG_DIRECTION_RESULT_KEY, LanguageType.TARGET_SPEECH_LANGUAGE, DirectionType.TO, viewModel.uiState.value.toLanguage, true
                ).show(childFragmentManager, DIALOG_TAG)
            }

            swapButton.id -> {
                viewModel.swapLanguages()
            }

            // The keyboard button opens an empty input panel, focuses the field and raises the
            // soft keyboard.
            fromConversation.kbdButton.id -> {
                inputMessage.setText("")
                keyboardInput.isVisible = true
                binding.inputMessage.requestFocus()
                requireActivity().showKeyboard(binding.inputMessage)
            }
        }
    }

    /**
     * clearAndAddMessage shows only the latest input, with an empty translation string.
     */
    private fun addMessage(inputMessage: String) = with(binding) {
        fromConversation.clearAndAddMessage(
            ConversationMessageModel(
                message = inputMessage, translation = "", direction = DirectionType.FROM
            )
        )
    }

    private fun setInsets() = with(binding.keyboardInput) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.keyboardInput) { v, windowInsets ->
            val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Bottom padding is the keyboard height minus the navigation bar height. With an IME
            // bottom of 900 and a nav bottom of 48, the panel is padded by 852.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeBottom - navBottom)
            binding.inputMessage.setBackgroundColor(
                if (windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom == 0)
                    ContextCompat.getColor(v.context, android.R.color.transparent)
                else ContextCompat.getColor(v.context, R.color.design_white)
            )
            // Once the keyboard closes, any unsent text is discarded and the input panel is
            // hidden.
            if (windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom == 0) {
                binding.inputMessage.setText("")
                binding.keyboardInput.isVisible = false
            }
            // The insets are returned unchanged, so they still reach other listeners.
            windowInsets
        }
    }
}
