/*
 * Gives one fixed location for a camera capture, filesDir/photos/cameraTemp.jpg, so each new
 * capture reuses and overwrites the same path.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.content.Context
import java.io.File

object PhotoUtils {

    private const val IMAGE_TEMP_FILE_NAME = "cameraTemp.jpg"
    private const val IMAGE_TEMP = "photos"

    /**
     * Returns the path of the directory where temp files are saved.
     */
    private fun getPathToTempFiles(context: Context): String {
        return getStoragePath(context) + File.separator + IMAGE_TEMP + File.separator
    }

    private fun getStoragePath(context: Context): String {
        return context.filesDir.absolutePath + File.separator
    }
    fun getTempFile(context: Context): File {
        val file = File(getPathToTempFiles(context))
        // Only the directory is created here; the image file is left for the caller to write.
        if (!file.exists()) file.mkdirs()
        val path = file.toString() + File.separator + IMAGE_TEMP_FILE_NAME
        return File(path)
    }
}
