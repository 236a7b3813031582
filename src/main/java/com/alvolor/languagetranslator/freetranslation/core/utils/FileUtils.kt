/*
 * Helpers for files in the app's private storage. They create name-unique, random or temp files
 * under the files or cache directory, delete files and directories, total up sizes, map a content
 * Uri to an extension and decode a downsampled bitmap. createRandomFile, deleteDir and
 * getDirectorySize all build filesDir/dir, so they work on the same directory. Failures are mostly
 * swallowed and turn into null, 0 or a silent no-op.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID
import kotlin.math.min

object FileUtils {

    /**
     * Only builds a File that does not exist yet; it creates the parent directory but not the file
     * itself. If photo.jpg and photo(1).jpg exist, the loop yields photo(2).jpg. For a.tar.gz only
     * .gz counts as the extension. A name without a dot is used whole.
     */
    fun createFile(context: Context, fileName: String, dir: String): File? {
        return try {
            val extension = if ('.' in fileName) "." + fileName.substringAfterLast('.') else ""
            val newFileName = fileName.substringBeforeLast('.')
            val directory = File(context.filesDir, "/$dir/")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            var i = 0
            var file: File
            do {
                val suffix = if (i == 0) "" else "($i)"
                file = File(directory, newFileName + suffix + extension)
                i++
            } while (file.exists())
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The suffix is appended verbatim, so callers must include the dot. The returned file is not
     * created on disk.
     */
    fun createRandomFile(context: Context, suffix: String, dir: String): File? {
        return try {
            val filename = UUID.randomUUID().toString()
            val directory = getDirectory(context, dir)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            File(directory, filename + suffix)
        } catch (e: Exception) {
            null
        }
    }

    fun deleteDir(context: Context, dir: String) {
        try {
            getDirectory(context, dir).deleteRecursively()
        } catch (_: Exception) { }
    }

    /**
     * Unlike the two builders above, createTempFile creates an empty file in the cache directory,
     * and its name gets more random characters after the UUID prefix.
     */
    fun createRandomTempFile(context: Context, suffix: String): File? {
        return try {
            val dir = context.cacheDir
            File.createTempFile(UUID.randomUUID().toString(), suffix, dir)
        } catch (_: Exception) {
            null
        }
    }

    fun deleteFile(path: String?) {
        // A null or empty path returns at once, and delete failures are ignored.
        if (path.isNullOrEmpty()) return
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (_: Exception) { }
    }

    /**
     * Returns the file extension that matches the content type of the given uri.
     */
    fun getExtension(context: Context?, uri: Uri?): String? {
        var extension: String? = null
        // The result stays null if either argument is null or the resolver's MIME type has no
        // known extension.
        if (context != null && uri != null) {
            val contentResolver: ContentResolver = context.contentResolver
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
        }

        return extension
    }
    fun createScaledThumbnail(path: String, newSize: Int): Bitmap {

        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options()
        // The first decode reads only the width and height and allocates no pixels.
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bmOptions)
        val photoWidth = bmOptions.outWidth
        val photoHeight = bmOptions.outHeight

        // Determine how much to scale down the image
        val scale = min(photoHeight, photoWidth) / newSize.toDouble()
        // The shorter side divided by newSize, truncated. For 4000x3000 and newSize 500 this is 6,
        // which the decoder rounds down to a power of two (4), giving about 1000x750.
        val scaleFactor = scale.toInt()

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor
        return BitmapFactory.decodeFile(path, bmOptions)
    }

    private fun getDirectory(context: Context, dir: String): File {
        return File(context.filesDir.toString() + "/" + dir)
    }

    fun getDirectorySize(context: Context, dir: String): Long {
        val directory = File(context.filesDir.toString() + "/" + dir)
        return getFolderSize(directory)
    }

    /**
     * Recursively sums the lengths of regular files. A directory whose listing is null adds 0, and
     * an exception makes that subtree count as 0.
     */
    private fun getFolderSize(file: File): Long {
        return try {
            if (file.isDirectory) {
                var length: Long = 0
                file.listFiles()?.let {
                    for (child in it) length += getFolderSize(child)
                }
                length
            } else {
                file.length()
            }
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Returns the total size of the partition holding the app's files directory.
     */
    fun getTotalSize(context: Context): Long {
        return File(context.applicationContext.filesDir.absoluteFile.toString()).totalSpace
    }

    /**
     * Returns the free space of the partition holding the app's files directory.
     */
    fun getAvailableSize(context: Context): Long {
        return File(context.applicationContext.filesDir.absoluteFile.toString()).freeSpace
    }
}
