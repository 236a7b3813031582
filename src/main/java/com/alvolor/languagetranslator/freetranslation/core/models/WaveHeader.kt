/*
 * Parses the leading bytes of a RIFF/WAVE file into the RIFF header, the fmt chunk fields and the
 * data chunk tag, and records the offset where sample data begins. All parsing happens in init,
 * which moves the cursor start through fixed little-endian fields and throws
 * IllegalArgumentException when the RIFF, WAVE or fmt tag doesn't match. After the fixed fields it
 * scans one byte at a time for "data", so any extra bytes before that tag are stepped over.
 * fromFilePath reads the first SIZE bytes of a file and passes them to this parser.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN

class WaveHeader(bytes: ByteArray) {
    companion object {
        const val MIN_SIZE: Int = 44
        /**
         * With SIZE bytes read, the "data" tag is found only if it starts at offset 96 or earlier.
         */
        const val SIZE: Int = 100

        fun fromFilePath(filePath: String): WaveHeader {
            val byteArray = ByteArray(SIZE)
            // One read may fill fewer than SIZE bytes; any byte it doesn't fill stays zero, so the
            // parser still receives 100 bytes.
            FileInputStream(filePath).use { it.read(byteArray) }
            return WaveHeader(byteArray)
        }
    }

    data class RiffChunk(
        val id: String,
        val size: Int,
        val format: String
    )

    data class FormatChunk(
        val id: String,
        val size: Int,
        val format: String,
        val numChannels: Short,
        val sampleRate: Int,
        val byteRate: Int,
        val blockAlign: Short,
        val bitsPerSample: Short
    )

    data class DataChunk(
        val id: String,
        val size: Int
    )

    /**
     * Read cursor used only during init; afterwards it holds the offset of the "data" tag.
     */
    private var start: Int = 0

    val riff: RiffChunk
    val format: FormatChunk
    /**
     * Reassigned on every scan iteration, so the value kept is the one from the window that
     * matched "data".
     */
    lateinit var dataChunk: DataChunk
        private set

    val headerLength: Int

    override fun toString(): String {
        val nl = System.lineSeparator()
        return "WaveHeader($nl\t$riff}$nl\t$format$nl\t$dataChunk$nl)"
    }

    init {
        // bytes length must be at least MIN_SIZE
        if (bytes.size < MIN_SIZE) {
            throw IllegalArgumentException("Input size is must be at least $SIZE bytes")
        }

        // Layout: tag at offsets 0 to 3, little-endian size at 4 to 7, "WAVE" at 8 to 11.
        val idStr = String(bytes.copyOfRange(start, start + 4))
        if (idStr != "RIFF") {
            throw IllegalArgumentException("$idStr must be 'RIFF'")
        }

        start += idStr.length

        val sizeBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Int.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += sizeBuffer.capacity()
        val size = sizeBuffer.int

        val formatStr = String(bytes.copyOfRange(start, start + 4))
        if (formatStr != "WAVE") {
            throw IllegalArgumentException("$formatStr must be 'WAVE'")
        }

        start += formatStr.length

        riff = RiffChunk(idStr, size, formatStr)

        // fmt

        val fmtIdStr = String(bytes.copyOfRange(start, start + 3))
        // Only three bytes at offset 12 are compared, but the cursor then skips all four.
        if (fmtIdStr != "fmt") {
            throw IllegalArgumentException("$fmtIdStr must be 'fmt'")
        }

        // skip the 4-byte "fmt " id
        start += 4

        // From offset 16: fmt size (4 bytes), audio format (2), channels (2), sample rate (4),
        // byte rate (4), block align (2), bits per sample (2), leaving start at 36.
        val fmtSizeBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Int.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += fmtSizeBuffer.capacity()
        val fmtChunkSize = fmtSizeBuffer.int

        val fmtAudioFormatBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Short.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += fmtAudioFormatBuffer.capacity()
        val audioFormatCode = fmtAudioFormatBuffer.short

        /*
        The audio format code determines the audio data type that the WAVE represents.
        A code of 0x01 indicates integer PCM samples, a code of 0x03 indicates IEEE 754
        floating-point samples; any other code is reported as OTHER with its numeric value.
        */
        val audioFormat = if (audioFormatCode == 1.toShort()) {
            "PCM integer"
        } else if (audioFormatCode == 3.toShort()) {
            "IEEE 754 float"
        } else {
            "OTHER ($audioFormatCode)"
        }

        val numChannelsBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Short.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += numChannelsBuffer.capacity()
        val numChannels = numChannelsBuffer.short

        val sampleRateBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Int.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += sampleRateBuffer.capacity()
        val sampleRate = sampleRateBuffer.int

        val byteRateBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Int.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += byteRateBuffer.capacity()
        val byteRate = byteRateBuffer.int

        val blockAlignBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Short.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += blockAlignBuffer.capacity()
        val blockAlign = blockAlignBuffer.short

        val bitsPerSampleBuffer = ByteBuffer
            .wrap(bytes.copyOfRange(start, start + Short.SIZE_BYTES))
            .order(LITTLE_ENDIAN)
        start += bitsPerSampleBuffer.capacity()
        val bitsPerSample = bitsPerSampleBuffer.short

        format = FormatChunk(
            id = fmtIdStr,
            size = fmtChunkSize,
            format = audioFormat,
            numChannels = numChannels,
            sampleRate = sampleRate,
            byteRate = byteRate,
            blockAlign = blockAlign,
            bitsPerSample = bitsPerSample
        )

        // find 'data' chunk
        start--
        do {
            // Because of the decrement above, the first window checked starts at 36, right after
            // the fixed fields.
            start += 1

            // If no window equals "data", copyOfRange throws IndexOutOfBoundsException once start
            // + 4 passes the array end.
            val idStr = String(bytes.copyOfRange(start, start + 4))
            val sizeBuffer = ByteBuffer
                .wrap(bytes.copyOfRange(start, start + Int.SIZE_BYTES))
                .order(LITTLE_ENDIAN)
            val size = sizeBuffer.int

            dataChunk = DataChunk(id = idStr, size = size)
        } while (idStr != "data")

        // Adds the 4-byte tag and 4-byte size field: with the tag at 36, headerLength is 44, equal
        // to MIN_SIZE.
        headerLength = start + 8
    }
}
