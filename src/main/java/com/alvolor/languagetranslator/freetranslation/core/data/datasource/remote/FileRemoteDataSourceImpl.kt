/*
 * Downloads a remote file to local disk and uploads a local file as multipart form data, with each
 * public call returning a Kotlin Result. All network and disk work runs on the IO dispatcher taken
 * from DispatcherProvider. downloadFile fetches the response and passes its body to writeToDisk,
 * which streams it into the destination file. If either step fails, the partial file is deleted.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.network.api.SeamlessM4TApi
import com.alvolor.languagetranslator.freetranslation.core.network.extention.createResult
import com.alvolor.languagetranslator.freetranslation.core.network.model.response.UploadFileResponse
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class FileRemoteDataSourceImpl(
    private val api: SeamlessM4TApi,
    private val dispatchers: DispatcherProvider
) : FileRemoteDataSource {

    /**
     * On success the result holds the destination file's absolute path, as produced by
     * writeToDisk. A non-successful HTTP response or a missing body is thrown as an exception, so
     * the catch block deletes the file and returns a failure.
     */
    override suspend fun downloadFile(
        url: String,
        destinationFile: File
    ): Result<String> {
        return withContext(dispatchers.io()) {
            try {
                val response = api.downloadFile(url)

                if (response.isSuccessful) {
                    val body = response.body() ?: throw Exception("missing body")
                    // The Result from writeToDisk becomes the value of the try expression.
                    // Failures inside writeToDisk are caught there and never reach the catch
                    // below.
                    writeToDisk(body,destinationFile)
                } else {
                    throw Exception("fail")
                }
            } catch (e: Exception) {
                // delete file if download error
                destinationFile.delete()
                Result.failure(e)
            }
        }
    }

    private suspend fun writeToDisk(
        body: ResponseBody,
        destinationFile: File
    ): Result<String> {
        return withContext(dispatchers.io()) {
            try {
                body.byteStream().use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        val fileSize = body.contentLength()
                        val data = ByteArray(DEFAULT_BUFFER_SIZE)
                        var current: Long = 0
                        var bytes = inputStream.read(data)
                        // read returns -1 at end of stream, which ends the loop. For example, a
                        // declared length of 20000 with an 8192-byte buffer reads 8192, 8192 and
                        // 3616 bytes, so current ends at 20000 and the check passes.
                        while (bytes >= 0) {
                            outputStream.write(data, 0, bytes)
                            current += bytes
                            bytes = inputStream.read(data)
                        }
                        // Where a content length is declared (-1 when it isn't), the copied count
                        // must equal it exactly, or the file is deleted and a failure returned.
                        if (current < fileSize) throw Exception("missing bytes")
                        if (fileSize >= 0 && current > fileSize) throw Exception("too many bytes")
                        Result.success(destinationFile.absolutePath)
                    }
                }
            } catch (e: Exception) {
                // The use blocks have already closed both streams before this runs, so the partial
                // file can be removed.
                destinationFile.delete()
                Result.failure(e)
            }
        }
    }

    /**
     * The form field "content" gets a fresh random file name ending in .mp3, whatever the file's
     * real format, and is sent as application/octet-stream.
     */
    override suspend fun uploadFile(filePath: String): Result<UploadFileResponse> {
        return withContext(dispatchers.io()) {
            try{
                val messageFile = File(filePath)
                val requestBody: RequestBody = messageFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())

                val part = MultipartBody.Part.createFormData(
                    "content",
                    "${UUID.randomUUID()}.mp3",
                    requestBody
                )
                val result = api.uploadFile(part)
                result.createResult()
            } catch (e: Exception){
                Result.failure(e)
            }
        }
    }
}
