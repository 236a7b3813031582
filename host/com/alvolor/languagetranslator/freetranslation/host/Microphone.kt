// The phone's microphone, a device the JVM lacks. This shadow of MediaRecorder hears the speech in
// the PCM16 WAV named by the system property `microphone.wav` (silence when it is not set): from
// start() the speech runs on Robolectric's clock (SystemClock, which moves when the main looper is
// idled for a time), getMaxAmplitude() answers the loudest sample heard since the last call, and
// stopping a recording leaves the speech in the output file, as the recording. It is registered for
// the app's tests and the start command in
// src/test/resources/com/alvolor/languagetranslator/freetranslation/robolectric.properties.
package com.alvolor.languagetranslator.freetranslation.host

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.sound.sampled.AudioSystem
import kotlin.math.abs
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    private val speech = System.getProperty("microphone.wav")?.let { File(it) }
    private var samples = ShortArray(0)
    private var samplesPerMs = 0f
    private var startTime = 0L
    private var heard = 0

    @Implementation
    override fun start() {
        super.start()
        speech?.let { wav ->
            AudioSystem.getAudioInputStream(wav).use {
                samplesPerMs = it.format.sampleRate * it.format.channels / 1000
                val bytes = it.readBytes()
                samples = ShortArray(bytes.size / 2)
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples)
            }
        }
        startTime = SystemClock.uptimeMillis()
        heard = 0
    }

    @Implementation
    protected fun getMaxAmplitude(): Int {
        val now = ((SystemClock.uptimeMillis() - startTime) * samplesPerMs).toInt().coerceAtMost(samples.size)
        val amplitude = (heard until now).maxOfOrNull { abs(samples[it].toInt()) } ?: 0
        heard = maxOf(heard, now)
        return amplitude
    }

    @Implementation
    override fun stop() {
        val recorded = state == STATE_RECORDING
        super.stop()
        if (recorded) speech?.copyTo(File(outputPath), overwrite = true)
    }
}
