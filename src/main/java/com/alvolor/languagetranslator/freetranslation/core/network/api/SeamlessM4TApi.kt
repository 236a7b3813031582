/*
 * Declares the SeamlessM4T endpoints as Retrofit suspend functions returning Response, so HTTP
 * error codes come back as values for callers to check rather than as thrown exceptions. The four
 * translate calls post to one path, and only the request body type tells them apart. Files go up
 * as multipart and come back through a URL given at call time.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.api

import com.alvolor.languagetranslator.freetranslation.core.network.model.request.S2STRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.S2TTRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.T2STRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.T2TTRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.response.SeamlessM4TResponse
import com.alvolor.languagetranslator.freetranslation.core.network.model.response.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SeamlessM4TApi {
    /**
     * The same relative path is repeated below, so changing it means changing all four translate
     * calls.
     */
    @POST("v1/predictions")
    suspend fun translateS2ST(@Body body: S2STRequest): Response<SeamlessM4TResponse>

    @POST("v1/predictions")
    suspend fun translateT2ST(@Body body: T2STRequest): Response<SeamlessM4TResponse>

    @POST("v1/predictions")
    suspend fun translateS2TT(@Body body: S2TTRequest): Response<SeamlessM4TResponse>

    @POST("v1/predictions")
    suspend fun translateT2TT(@Body body: T2TTRequest): Response<SeamlessM4TResponse>

    @Multipart
    @POST("v1/files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Response<UploadFileResponse>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl:String): Response<ResponseBody>
}
