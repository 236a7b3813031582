/*
 * Wraps one MediaPlayer at a time and turns its state into UI callbacks. init prepares a file,
 * then togglePlay, pause, resume and seekTo move playback, while a coroutine on the main
 * dispatcher polls the position every 20 ms into onProgress. The player, the polling job and the
 * five callbacks are state shared by every caller of the instance. togglePlay, pause, resume and
 * initTime do nothing until init has set a player. Completion, pause and release each cancel the
 * polling job.
 */
package com.alvolor.languagetranslator.freetranslation.core.media

import android.content.Context
import android.media.MediaPlayer
import com.alvolor.languagetranslator.freetranslation.core.utils.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Singleton audio player, the counterpart of [AudioRecorder]. Callbacks run on the main thread;
 * onProgress gives the position in milliseconds and whether the audio is playing.
 */
class AudioPlayer private constructor(context: Context) {

    private var mediaPlayer: MediaPlayer? = null

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private var progressJob: Job? = null

    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null
    private var onPause: (() -> Unit)? = null
    private var onResume: (() -> Unit)? = null
    private var onProgress: ((Long, Boolean) -> Unit)? = null

    private val isPlaying get() = mediaPlayer?.isPlaying == true

    /**
     * Prepares the file at audioUri, releasing the audio played before.
     */
    fun init(audioUri: String): AudioPlayer {
        // Releasing first means a second init never leaves the earlier MediaPlayer or its polling
        // job running.
        release()
        mediaPlayer = MediaPlayer().apply {
            setDataSource(audioUri)
            // prepare() is synchronous, so init blocks the calling thread until the source is
            // ready, and throws if it cannot be read.
            prepare()
            setOnCompletionListener { complete() }
        }
        return this
    }

    fun setOnStart(callback: () -> Unit) { onStart = callback }

    fun setOnStop(callback: () -> Unit) { onStop = callback }

    fun setOnPause(callback: () -> Unit) { onPause = callback }

    fun setOnResume(callback: () -> Unit) { onResume = callback }

    fun setOnProgress(callback: (Long, Boolean) -> Unit) { onProgress = callback }

    /**
     * Pauses while playing; otherwise resumes from the current position, or starts at the
     * beginning.
     */
    fun togglePlay() {
        val player = mediaPlayer ?: return
        when {
            player.isPlaying -> pause()
            // A position above zero means playback stopped midway, so it resumes without firing
            // onStart; at zero, as after initTime or a fresh init, the last branch starts playback
            // and fires onStart.
            player.currentPosition > 0 -> resume()
            else -> {
                player.start()
                startProgress()
                onStart?.invoke()
            }
        }
    }

    fun pause() {
        if (!isPlaying) return
        mediaPlayer?.pause()
        progressJob?.cancel()
        // Tells progress listeners, such as the waveform, that playback stopped.
        onProgress?.invoke(mediaPlayer?.currentPosition?.toLong() ?: 0L, false)
        onPause?.invoke()
    }

    fun resume() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) return
        player.start()
        startProgress()
        onResume?.invoke()
    }

    fun seekTo(position: Long) {
        mediaPlayer?.seekTo(position.toInt())
        // Reports the requested position right away, since the polling loop is not running while
        // paused and would not update listeners.
        onProgress?.invoke(position, isPlaying)
    }

    /**
     * Goes back to the beginning without playing.
     */
    fun initTime() {
        mediaPlayer?.seekTo(0)
    }

    fun release() {
        progressJob?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun complete() {
        progressJob?.cancel()
        // Reports the full duration with false so the listener shows the end; a 3000 ms clip ends
        // with (3000, false).
        onProgress?.invoke(mediaPlayer?.duration?.toLong() ?: 0L, false)
        onStop?.invoke()
    }

    private fun startProgress() {
        // Cancelling first keeps a resume after a start from leaving two loops polling at once.
        progressJob?.cancel()
        progressJob = coroutineScope.launch {
            while (isActive) {
                // The loop keeps running after the player stops playing on its own, until
                // complete, pause or release cancels it.
                mediaPlayer?.let { onProgress?.invoke(it.currentPosition.toLong(), it.isPlaying) }
                delay(LOOP_DURATION)
            }
        }
    }

    /**
     * Hands the private constructor to SingletonHolder, so callers get the instance from the
     * companion rather than building one.
     */
    companion object : SingletonHolder<AudioPlayer, Context>(::AudioPlayer) {
        private const val LOOP_DURATION = 20L
    }
}
