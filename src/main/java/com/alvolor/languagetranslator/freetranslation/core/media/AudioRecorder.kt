package com.alvolor.languagetranslator.freetranslation.core.media

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.alvolor.languagetranslator.freetranslation.core.utils.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Singleton audio recorder utility class. It is advised to release recorder resources
 * when it's not required anymore by calling [AudioRecorder.release].
 *
 * Note: user is responsible for making sure correct [MediaRecorder] and write permissions are what
 * audio application requires. (this recorder uses the AMR-NB encoder in an MPEG-4 container)
 *
 */
class AudioRecorder private constructor(context: Context) {
    private val appContext: Context = context.applicationContext

    private lateinit var recorder: MediaRecorder

    /**
     * Returns the path to the recorded audio file
     */
    var audioUri: String = ""

    /**
     * Returns the recording state.
     */
    var isRecording = false
        private set

    private var startTime = 0L

    private var silentStartTime = 0L

    /**
     * The recording is stopped forcefully when this time has exceeded
     */
    private val currentTime get() = System.currentTimeMillis() - startTime

    /**
     * Duration of silence where no sound or only sound below the minimum level is recorded
     */
    private val silentDuration get() = System.currentTimeMillis() - silentStartTime

    /**
     * Main dispatcher, so ticks and callbacks run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private var loopingFlowJob: Job? = null

    /**
     * A callback which gets invoked when the recorder starts recording.
     */
    var onStart: (() -> Unit)? = null

    /**
     * A callback which gets invoked when the recorder stops recording.
     */
    var onStop: (() -> Unit)? = null

    /**
     * Callback gets invoked when the recording is terminated through [terminate], or when the
     * recording stops without any sound above the silence level having been detected. This callback
     * is useful to cleanup (view/file/etc.) after the recording is terminated. The difference with
     * [onStop] is that this callback is invoked even when there is no recording was being made.
     */
    var onTerminate: (() -> Unit)? = null

    /**
     * Callback is invoked on every loop tick while the recorder is recording.
     *
     * @param maxAmplitude the maximum amplitude sampled since the previous call
     * @param duration the elapsed recording time in milliseconds
     * @param tickDuration the interval between two calls in milliseconds
     *
     */
    var onProgress: ((maxAmplitude: Int, duration: Long, tickDuration: Long) -> Unit)? = null

    /**
     * Emits once at once, then every LOOP_DURATION ms without end, so the loop ends only when its
     * job is cancelled.
     */
    private var loopingFlow: Flow<Unit> = flow {
        emit(Unit)
        while (true) {
            delay(LOOP_DURATION)
            emit(Unit)
        }
    }

    /**
     * Sets the output path and creates a new [MediaRecorder], releasing the previous one if any.
     *
     * @param audioUri the path where the recorded audio file is written.
     */
    fun init(audioUri: String): AudioRecorder {
        this.audioUri = audioUri

        // Frees the old recorder's resources before it is replaced.
        if (::recorder.isInitialized) recorder.release()
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(appContext)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

        return this
    }

    /**
     * Terminates recording. This is the same as [toggleRecording] when in recording state with
     * exception that this method always invokes [onTerminate] instead of [onStop].
     *
     */
    fun terminate() {
        loopingFlowJob?.cancel()
        try {
            // stop() can throw; the error is swallowed so the callback and the state still run.
            recorder.stop()
        } catch (e: Exception) {
        }
        onTerminate?.invoke()
        isRecording = false
    }

    /**
     * Toggles between recording and stopped states. Use [terminate] to force stopping the
     * recording.
     *
     * Note: This method can be used when audio permission is only granted. User is responsible
     * for requesting audio permissions elsewhere.
     */
    fun toggleRecording() {
        if (!isRecording) {
            try {
                startTime = System.currentTimeMillis()
                // Starting both clocks at the same value marks "no sound heard yet" and starts the
                // silence countdown at the start of recording.
                silentStartTime = startTime
                recorder.apply {
                    // reset() returns the recorder to idle so it can be set up again; source,
                    // format, file and encoder must be set in this order before prepare().
                    reset()
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setOutputFile(audioUri)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                    prepare()
                    start()
                }

                // Cancelling any earlier job keeps only one progress loop running.
                loopingFlowJob?.cancel()
                loopingFlowJob = coroutineScope.launch {
                    loopingFlow.collect {
                        updateProgress()
                    }
                }

                onStart?.invoke()
                // Set only after prepare() and start() succeed; if they throw, the error is
                // swallowed and the state stays not recording.
                isRecording = true
            } catch (e: Exception) {
            }
        } else {
            stopRecording()
        }
    }

    private fun stopRecording() {
        loopingFlowJob?.cancel()
        try {
            recorder.stop()
        } catch (e: Exception) {
        }
        // silentStartTime moves off startTime only when a tick hears sound above MIN_AMP_LEVEL, so
        // a recording that heard nothing reports onTerminate instead of onStop.
        if (startTime != silentStartTime) onStop?.invoke() else onTerminate?.invoke()
        isRecording = false
    }

    private fun updateProgress() {
        val ct = currentTime
        val maxAmplitude = recorder.maxAmplitude
        onProgress?.invoke(
            maxAmplitude,
            ct,
            LOOP_DURATION,
        )

        // The length cap is checked before silence: 60000 ms at one tick every 20 ms is about 3000
        // ticks.
        if (ct >= MAX_DURATION) {
            // stopRecording cancels the job running this tick, and the return skips the silence
            // check.
            stopRecording()
            return
        }

        // Amplitudes up to 600 count as silence; 5000 ms of unbroken silence stops the recording,
        // and any louder tick restarts that countdown.
        if (maxAmplitude <= MIN_AMP_LEVEL) {
            if (silentDuration >= SILENT_TIMEOUT) {
                stopRecording()
            }
        } else {
            silentStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Releases [MediaRecorder] resources
     */
    fun release() {
        loopingFlowJob?.cancel()
        try {
            recorder.reset()
        } catch (e: Exception) {
        }

        recorder.release()
        onStart = null
        onStop = null
        onProgress = null
    }

    companion object : SingletonHolder<AudioRecorder, Context>(::AudioRecorder) {
        private val TAG = AudioRecorder::class.simpleName

        private const val LOOP_DURATION = 20L
        private const val SILENT_TIMEOUT = 5000L
        private const val MAX_DURATION = 60000L

        // Anything below this value is considered as a silent
        private const val MIN_AMP_LEVEL = 600
    }
}
