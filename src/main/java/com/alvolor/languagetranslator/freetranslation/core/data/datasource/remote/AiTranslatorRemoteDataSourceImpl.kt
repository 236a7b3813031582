/*
 * Sends four kinds of SeamlessM4T translation through the injected SeamlessM4TApi and returns each
 * result as a Result: text to text, text to speech, speech to speech and speech to text. Every
 * method follows the same path. It switches to the IO dispatcher, wraps the caller's arguments in
 * the matching request's Input, calls the API, then passes the response to createResult. Any
 * Exception thrown along the way becomes Result.failure instead of propagating, so callers see
 * errors only through the Result. The class holds no state besides its two injected dependencies.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.network.api.SeamlessM4TApi
import com.alvolor.languagetranslator.freetranslation.core.network.extention.createResult
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.S2STRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.S2TTRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.T2STRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.request.T2TTRequest
import com.alvolor.languagetranslator.freetranslation.core.network.model.response.SeamlessM4TResponse
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AiTranslatorRemoteDataSourceImpl @Inject constructor(
    private val seamlessM4TApi: SeamlessM4TApi,
    private val dispatchers: DispatcherProvider
) : AiTranslatorRemoteDataSource {

    override suspend fun translateT2TT(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageText: String
    ): Result<SeamlessM4TResponse> {
        // The whole request runs on the dispatcher returned by dispatchers.io(), and the caller's
        // coroutine resumes with the Result once it finishes.
        return withContext(dispatchers.io()) {

            return@withContext try {
                // The caller's targetLanguageText goes into the request field
                // targetLanguageTextOnly.
                val request = T2TTRequest(
                    input = T2TTRequest.Input(
                        inputText = inputText,
                        inputTextLanguage = inputTextLanguage,
                        targetLanguageTextOnly = targetLanguageText
                    )
                )
                val response = seamlessM4TApi.translateT2TT(body = request)
                // createResult turns the raw API response into this method's Result, and an
                // exception it throws is still caught below.
                createResult(response)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun translateT2ST(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageWithSpeech: String
    ): Result<SeamlessM4TResponse> {
        return withContext(dispatchers.io()) {

            return@withContext try {
                val request = T2STRequest(
                    input = T2STRequest.Input(
                        inputText = inputText,
                        inputTextLanguage = inputTextLanguage,
                        targetLanguageWithSpeech = targetLanguageWithSpeech
                    )
                )
                // The API takes its request as the named body argument, the same as in the other
                // three methods.
                val response = seamlessM4TApi.translateT2ST(body = request)
                return@withContext createResult(response)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }


    override suspend fun translateS2ST(
        inputAudioUrl: String,
        targetLanguageWithSpeech: String
    ): Result<SeamlessM4TResponse> {
        return withContext(dispatchers.io()) {

            return@withContext try {
                // The audio argument is a String placed directly into inputAudio, and no upload or
                // encoding happens here.
                val request = S2STRequest(
                    input = S2STRequest.Input(
                        inputAudio = inputAudioUrl,
                        targetLanguageWithSpeech = targetLanguageWithSpeech
                    )
                )
                val response = seamlessM4TApi.translateS2ST(body = request)
                return@withContext createResult(response)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun translateS2TT(
        inputAudioUrl: String,
        targetLanguageText: String
    ): Result<SeamlessM4TResponse> {
        return withContext(dispatchers.io()) {

            return@withContext try {
                // Speech to text pairs the audio field with targetLanguageTextOnly, the same
                // target field translateT2TT fills.
                val request = S2TTRequest(
                    input = S2TTRequest.Input(
                        inputAudio = inputAudioUrl,
                        targetLanguageTextOnly = targetLanguageText
                    )
                )
                val response = seamlessM4TApi.translateS2TT(body = request)
                return@withContext createResult(response)
            } catch (e: Exception) {
                // A failed call returns Result.failure carrying the original exception, so the
                // caller can inspect its type.
                Result.failure(e)
            }
        }
    }

}
