/*
 * Declares uploading a file given by its local path and downloading a URL into a given destination
 * file, each returning a Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.core.network.model.response.UploadFileResponse
import java.io.File

interface FileRemoteDataSource {
    suspend fun uploadFile(filePath: String): Result<UploadFileResponse>
    suspend fun downloadFile(url: String, destinationFile: File): Result<String>
}
