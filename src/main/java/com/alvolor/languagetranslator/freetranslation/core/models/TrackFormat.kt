/*
 * Describes PCM audio capture settings, 16 kHz mono 16-bit by default; bitsPerSample and byteRate
 * stay null unless passed in.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import android.media.AudioFormat

data class TrackFormat(
    val sampleRate : Int = 16000,
    val channelConfig : Int = AudioFormat.CHANNEL_IN_MONO,
    val audioFormat : Int = AudioFormat.ENCODING_PCM_16BIT,
    val bitsPerSample : Int? = null,
    val byteRate : Int? = null,
    val headerSize : Int = 44
)
