/*
 * Declares suspending file operations: creation returns a nullable File, download reports through
 * Result, directory size comes back as a Long, and deletions return nothing.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import java.io.File

interface FileRepository {
    suspend fun createRandomFile(fileType: FileType): File?

    suspend fun downloadFile(url: String, destinationFile: File): Result<String>

    suspend fun getDirectorySize(dir: String): Long

    suspend fun deleteFile(path: String)

    suspend fun deleteTempAudioFiles()
}
