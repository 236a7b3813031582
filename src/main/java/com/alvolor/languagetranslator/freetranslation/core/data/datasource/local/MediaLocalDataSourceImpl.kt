/*
 * Turns device media into app data and audio into waveform values. Image rows from MediaStore are
 * grouped by bucket name into a name-sorted map, and a synthetic "all images" album is placed in
 * front of them. Audio transcoding hands a Media3 Transformer job to a suspended coroutine, which
 * resumes from its listener. To get amplitudes, the WAV header is parsed first. Its format and
 * header length then drive chunked reads of the sample data, giving one peak value per chunk plus
 * the milliseconds each chunk covers.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.AudioFormat
import android.media.AudioRecord
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.GalleryAlbum
import com.alvolor.languagetranslator.freetranslation.core.models.GalleryData
import com.alvolor.languagetranslator.freetranslation.core.models.TrackFormat
import com.alvolor.languagetranslator.freetranslation.core.models.WaveHeader
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.withContext

class MediaLocalDataSourceImpl(
    private val context: Context,
    private val dispatchers: DispatcherProvider,
) : MediaLocalDataSource {

    companion object {
        /**
         * From Android Q on, this uses the external-volume content URI, and before that the legacy
         * constant. Item URIs are built from this same base in getImagesAlbums.
         */
        private val IMAGE_URI: Uri =
            if (SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL
            ) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        private val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE
        )
        /**
         * Has six placeholders, one for each of the six MIME strings passed in getImagesCursor, so
         * the two counts must change together.
         */
        private var IMAGE_SELECTION =
            MediaStore.Images.Media.MIME_TYPE + " = ?" + " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" + " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" + " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" + " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" + " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?"

        /**
         * Rows come back newest first by DATE_ADDED, and the result may be null, in which case no
         * albums beyond "all" are built.
         */
        private fun getImagesCursor(context: Context): Cursor? {
            return context.contentResolver.query(
                IMAGE_URI, IMAGE_PROJECTION, IMAGE_SELECTION, arrayOf(
                    "image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/x-ms-bmp"
                ), IMAGE_ORDER_BY
            )
        }

        private var IMAGE_ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " DESC"
    }


    override fun getImagesAlbums(): List<GalleryAlbum> {
        // A TreeMap keyed by bucket name makes the albums come out in natural, case-sensitive
        // String order.
        val imagesMap: MutableMap<String, GalleryAlbum> = TreeMap()
        // Flat list of every image in cursor order, used as the contents of the "all" album.
        val list = arrayListOf<GalleryData>()
        val imagesCursor = getImagesCursor(context)
        Log.e("IMAGES", imagesCursor?.count.toString())
        imagesCursor?.use {
            val idColumn: Int = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val columnBucketDisplayName = it.getColumnIndexOrThrow(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                var bucketDisplayName = it.getString(columnBucketDisplayName)
                // Images without a bucket name are grouped together under "Unknown".
                bucketDisplayName = bucketDisplayName ?: "Unknown"
                val contentUri: Uri = ContentUris.withAppendedId(IMAGE_URI, id)
                val data = GalleryData(
                    id = id, albumName = bucketDisplayName, contentUri = contentUri.toString()
                )
                // The first row seen for a bucket, which is its newest image, creates the album:
                // its id becomes the album id and its URI the cover. For example, rows 9 (Camera),
                // 7 (Camera) and 5 (Screens) give Camera with id 9 holding 9 and 7, and Screens
                // with id 5 holding 5.
                var album = imagesMap[data.albumName]
                if (album != null) {
                    data.albumId = album.id
                    album.albumData.add(data)
                    list.add(data)
                } else {
                    data.albumId = data.id
                    album = GalleryAlbum(
                        id = data.id,
                        albumName = data.albumName,
                        albumPath = data.contentUri
                    )
                    album.albumData.add(data)
                    imagesMap[data.albumName] = album
                    list.add(data)
                }
            }
        }
        // Id -1 marks the synthetic album, and its cover is the newest image overall, or an empty
        // string when nothing was found.
        val all =
            GalleryAlbum(
                id = -1,
                albumName = context.getString(R.string.media_picker_all_images),
                albumPath = if (list.isEmpty()) "" else list[0].contentUri
            )
        all.albumData = list
        val folders = mutableListOf<GalleryAlbum>()
        // "All" always comes first, followed by the buckets in name order.
        folders.add(all)
        for (value in imagesMap.values) {
            folders.add(value)
        }
        return folders
    }

    /**
     * The Transformer is built and started on the main dispatcher. The call stays suspended until
     * one listener callback resumes it with either the output path or the export error.
     */
    override suspend fun transcodeAudio(
        inputAudio: String,
        outputAudio: String,
        audioMimeType: String,
    ): Result<String> = withContext(dispatchers.main()) {
        suspendCoroutine { continuation ->
            val mediaItem: MediaItem = MediaItem.fromUri(inputAudio)
            val editedMediaItem: EditedMediaItem = EditedMediaItem.Builder(mediaItem).build()
            val transformer =
                Transformer.Builder(context).setAudioMimeType(audioMimeType).addListener(object :
                    Transformer.Listener {
                    override fun onCompleted(
                        composition: Composition,
                        exportResult: ExportResult,
                    ) {
                        super.onCompleted(composition, exportResult)
                        continuation.resume(
                            Result.success(outputAudio)
                        )
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException,
                    ) {
                        super.onError(composition, exportResult, exportException)
                        continuation.resume(
                            Result.failure(
                                exportException
                            )
                        )
                    }

                }).build()
            // start returns at once, and the coroutine stays suspended until onCompleted or
            // onError fires.
            transformer.start(
                editedMediaItem, outputAudio
            )
        }
    }

    /**
     * Maps header fields to recording constants: one channel becomes mono and anything else
     * stereo, and 32 bits per sample becomes float PCM while any other width becomes 16-bit PCM.
     * Any parse exception is returned as a failure.
     */
    private suspend fun extractTrackFormat(audioUri: String): Result<TrackFormat> {
        return withContext(dispatchers.io()) {
            try {
                val waveHeader = WaveHeader.fromFilePath(audioUri)
                val trackFormat = TrackFormat(
                    sampleRate = waveHeader.format.sampleRate,
                    channelConfig = if (waveHeader.format.numChannels.toInt() == 1) AudioFormat.CHANNEL_IN_MONO
                    else AudioFormat.CHANNEL_IN_STEREO,
                    audioFormat = if (waveHeader.format.bitsPerSample.toInt() == 32) AudioFormat.ENCODING_PCM_FLOAT else AudioFormat.ENCODING_PCM_16BIT,
                    bitsPerSample = waveHeader.format.bitsPerSample.toInt(),
                    byteRate = waveHeader.format.byteRate,
                    headerSize = waveHeader.headerLength
                )
                Result.success(trackFormat)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /***
     * Get an audio file's amplitudes.
     * @param audioUri: string: File's full path.
     * @return Result<Pair<List<Int>, Int>>: the audio's amplitudes and the duration in milliseconds covered by each amplitude.
     */
    override suspend fun loadAmps(audioUri: String): Result<Pair<List<Int>, Int>> = withContext(dispatchers.io()) {
        try {
            // getOrThrow rethrows a header failure into the catch below, so it comes back as a
            // failed Result.
            val trackFormat = extractTrackFormat(audioUri).getOrThrow()
            // Chunk size is the minimum recording buffer for this format, so each amplitude
            // summarizes that many bytes.
            val bufferSize = AudioRecord.getMinBufferSize(
                trackFormat.sampleRate,
                trackFormat.channelConfig,
                trackFormat.audioFormat
            )
            // These fallbacks apply only when the track format leaves the value null.
            val bitsPerSample =
                trackFormat.bitsPerSample ?: if (trackFormat.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
            val channels = if (trackFormat.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
            val byteRate =
                trackFormat.byteRate ?: (bitsPerSample * trackFormat.sampleRate * channels / 8)
            // Milliseconds per chunk. For example, a 3584-byte buffer at 88200 bytes/s (44.1 kHz
            // mono 16-bit) gives 3584000 / 88200 = 40.6, which truncates to 40.
            val duration = ((1000.0 * bufferSize) / byteRate).toInt()
            val amps = mutableListOf<Int>()
            val buffer = ByteArray(bufferSize)
            FileInputStream(File(audioUri)).use { inputStream ->
                inputStream.skip(trackFormat.headerSize.toLong()) // Skip the header
                var bytesRead: Int = inputStream.read(buffer)
                // read returns -1 at end of file, which ends the loop.
                while (bytesRead > 0) {
                    // Only the bytes read count; a short last read leaves older bytes behind them.
                    val amp = if (trackFormat.audioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
                        calculateFloatAmplitude(buffer.copyOf(bytesRead))
                    } else {
                        calculateAmplitude(buffer.copyOf(bytesRead))
                    }
                    // One value per chunk, so amps.size times duration roughly matches the audio
                    // length.
                    amps.add(amp)
                    bytesRead = inputStream.read(buffer)
                }
            }
            Result.success(Pair(amps, duration))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reads little-endian signed 16-bit samples and returns the largest signed value. A trailing
     * odd byte is dropped by the size / 2, and an empty buffer gives 0.
     */
    private fun calculateAmplitude(buffer: ByteArray): Int {
        val shortArray = ShortArray(buffer.size / 2)
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray)
        return shortArray.maxOrNull()?.toInt() ?: 0
    }

    /**
     * Reads little-endian 32-bit floats, ignoring any trailing bytes short of four, and scales
     * their absolute values. For example, a peak of -0.5 becomes 16378.
     */
    private fun calculateFloatAmplitude(buffer: ByteArray): Int {
        val floatArray = FloatArray(buffer.size / 4)
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(floatArray)
        // Scale float samples to roughly the 16-bit amplitude range
        val amplitudes = floatArray.map { abs(it) * 32756 }
        return amplitudes.maxOrNull()?.toInt() ?: 0
    }
}
