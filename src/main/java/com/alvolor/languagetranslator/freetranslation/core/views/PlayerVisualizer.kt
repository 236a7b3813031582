/*
 * Draws a list of amplitudes as bars laid along time, offset so that the bar at position sits on
 * the view's centre. setWaveForm loads the bars, updateTime follows playback, and seekTo, seekOver
 * and drags move position. Each change goes through the seek callbacks so the owner can move its
 * player. position is always clamped to 0..duration, where duration is the number of bars times
 * tickDuration.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx

/**
 * Waveform of a played audio, scrolling under a centre line that marks the current position, at
 * the scale of [RecorderVisualizer]. Dragging seeks; when playback has reached the end, the
 * waveform goes back to the start and reports it through onAnimateToPositionFinished.
 */
class PlayerVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var amps: List<Int> = emptyList()
    /**
     * Milliseconds each amplitude covers; kept at least 1 by setWaveForm.
     */
    private var tickDuration = 1
    private var position = 0L
    private var isPlaying = false
    private var wasPlaying = false
    private var lastTouchX = 0f

    /**
     * Total length in ms; 50 bars of 100 ms give 5000.
     */
    private val duration get() = amps.size.toLong() * tickDuration
    /**
     * Same scale as the recorder: 7 dp per 200 ms. If 7 dp is 14 px, this is 0.07 px per ms, so a
     * 100 ms bar is 7 px wide.
     */
    private val pxPerMs get() = 7.dpToPx / 200f

    private var onStartSeeking: (() -> Unit)? = null
    private var onSeeking: ((Long) -> Unit)? = null
    private var onFinishedSeeking: ((Long, Boolean) -> Unit)? = null
    private var onAnimateToPositionFinished: ((Long, Boolean) -> Unit)? = null

    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.badge)
    }
    private val restPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider)
    }

    fun setOnStartSeeking(callback: () -> Unit) { onStartSeeking = callback }

    fun setOnSeeking(callback: (Long) -> Unit) { onSeeking = callback }

    fun setOnFinishedSeeking(callback: (Long, Boolean) -> Unit) { onFinishedSeeking = callback }

    fun setOnAnimateToPositionFinished(callback: (Long, Boolean) -> Unit) {
        onAnimateToPositionFinished = callback
    }

    fun setWaveForm(amps: List<Int>, tickDuration: Int) {
        this.amps = amps
        // A floor of 1 keeps bar width and duration above zero for a non-empty list.
        this.tickDuration = maxOf(1, tickDuration)
        position = 0
        invalidate()
    }

    fun updateTime(time: Long, isPlaying: Boolean) {
        this.isPlaying = isPlaying
        position = time.coerceIn(0, duration)
        invalidate()
        // Tests the raw time, not the clamped position, so a stop at 5000 on a 5000 ms waveform
        // counts as the end. The view then goes back to 0 and reports (0, false).
        if (!isPlaying && duration > 0 && time >= duration) {
            position = 0
            onAnimateToPositionFinished?.invoke(0, false)
        }
    }

    fun seekTo(time: Long) {
        position = time.coerceIn(0, duration)
        invalidate()
    }

    /**
     * Moves by delta milliseconds as a drag would, resuming playback when it was playing.
     */
    fun seekOver(delta: Long) {
        // Captured before any callback runs, so the flag reflects playback as it was before the
        // seek.
        val resume = isPlaying
        onStartSeeking?.invoke()
        seekTo(position + delta)
        onSeeking?.invoke(position)
        onFinishedSeeking?.invoke(position, resume)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no waveform the view declines the gesture, so touches fall through to the views
        // behind it.
        if (amps.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Remembered on press so the release can tell the owner whether to resume.
                wasPlaying = isPlaying
                lastTouchX = event.x
                onStartSeeking?.invoke()
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging right moves the bars right, which is earlier in time, hence the minus.
                // A 14 px drag at 0.07 px/ms seeks back 200 ms.
                seekTo(position - ((event.x - lastTouchX) / pxPerMs).toLong())
                lastTouchX = event.x
                onSeeking?.invoke(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                onFinishedSeeking?.invoke(position, wasPlaying)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At least 1, so an empty or all-zero list never divides by zero.
        val maxAmp = (amps.maxOrNull() ?: 0).coerceAtLeast(1).toFloat()
        val centerX = width / 2f
        val centerY = height / 2f
        val barWidth = tickDuration * pxPerMs
        amps.forEachIndexed { index, amp ->
            val start = index.toLong() * tickDuration
            // Bar i starts at i times tickDuration ms. Subtracting position puts the current
            // moment on centerX.
            val left = centerX + (start - position) * pxPerMs
            // Skips bars wholly off either edge.
            if (left + barWidth < 0 || left > width) return@forEachIndexed
            // Scaled to the loudest bar with a floor of 1 px, then halved because the bar extends
            // both above and below centerY.
            val barHeight = maxOf(1f, amp / maxAmp * height) / 2
            // Bars that start before the current position take the played colour.
            val paint = if (start < position) playedPaint else restPaint
            canvas.drawRect(left, centerY - barHeight, left + barWidth, centerY + barHeight, paint)
        }
    }
}
