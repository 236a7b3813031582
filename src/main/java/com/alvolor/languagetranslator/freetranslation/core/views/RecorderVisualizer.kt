package com.alvolor.languagetranslator.freetranslation.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx

/**
 * Live amplitudes of a recording. The newest amplitude sits at the centre line; each 7dp is
 * 200 ms, so half the width spans the time the recorder ruler shows on either side.
 */
class RecorderVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val amps = mutableListOf<Pair<Int, Long>>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    fun clear() {
        amps.clear()
        invalidate()
    }

    fun addAmp(amp: Int, tickDuration: Long) {
        amps.add(amp to tickDuration)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pxPerMs = 7.dpToPx / 200f
        val centerY = height / 2f
        var right = width / 2f
        for ((amp, tickDuration) in amps.asReversed()) {
            if (right < 0) break
            val barHeight = maxOf(1f, amp / MAX_AMP * height) / 2
            canvas.drawRect(right - tickDuration * pxPerMs, centerY - barHeight, right, centerY + barHeight, paint)
            right -= tickDuration * pxPerMs
        }
    }

    private companion object {
        const val MAX_AMP = 32767f
    }
}
