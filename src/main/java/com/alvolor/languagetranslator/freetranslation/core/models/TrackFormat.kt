package com.alvolor.languagetranslator.freetranslation.core.models

/**
 * bitsPerSample and byteRate stay null unless the caller sets them.
 */
data class TrackFormat(
    val sampleRate : Int = 16000,
    val channels : Int = 16,// Actually this is channelConfig
    val audioEncoding : Int = 2, // Actually this is audioFormat
    val bitsPerSample : Int? = null,
    val byteRate : Int? = null,
    val headerSize : Int = 44
)
