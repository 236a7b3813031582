/*
 * Suspending contract for creating, sizing and deleting files, where the two creation calls take a
 * FileType and may return null.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import java.io.File

interface FileLocalDataSource {
    suspend fun createRandomTempFile(fileType: FileType): File?
    suspend fun createRandomFile(fileType: FileType): File?
    suspend fun getDirectorySize(dir: String): Long
    suspend fun deleteFile(path: String)
    suspend fun deleteTempAudioFiles()
}
