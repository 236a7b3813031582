/*
 * Runs four translation modes (text to text, text to speech, speech to speech, speech to text)
 * through the remote AI translator and returns every outcome as a Result instead of throwing.
 * Speech input is first uploaded through the file remote source so the translator can read it by
 * URL. Speech output is downloaded into a new TRANSLATED_AUDIO file through the file repository,
 * and amplitudes for it are then read by the media local source. Each method switches to a
 * dispatcher from the provider and maps a missing output to either a busy error or a generic
 * failure.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.MediaLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AiTranslatorRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.FileRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.withContext

internal class AiTranslatorRepositoryImpl(
    private val aiTranslatorRemoteDataSource: AiTranslatorRemoteDataSource,
    private val mediaLocalDataSource: MediaLocalDataSource,
    private val fileRepository: FileRepository,
    private val fileRemoteDataSource: FileRemoteDataSource,
    private val dispatchers: DispatcherProvider
) : AiTranslatorRepository {


    /**
     * Success only ever carries a non-null textOutput, even though the response field is nullable.
     */
    override suspend fun translateT2TT(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageText: String
    ): Result<String> = withContext(dispatchers.io()) {
        // getOrThrow turns a failed remote Result into an exception, and the catch below wraps it
        // back into Result.failure, so the caller receives the original error.
        return@withContext try {
            val seamlessM4TResponse =
                aiTranslatorRemoteDataSource.translateT2TT(inputText, inputTextLanguage, targetLanguageText).getOrThrow()
            // A null output with status "starting" becomes a TimeoutException carrying
            // SERVICE_BUSY, which lets callers tell a service that is still starting from a real
            // failure. Any other status gives the generic failure.
            if (seamlessM4TResponse.output == null) {
                Result.failure(
                    if (seamlessM4TResponse.status == "starting") {
                        TimeoutException(SERVICE_BUSY)
                    } else {
                        Exception(TRANSLATION_FAILED)
                    }
                )
            } else if (seamlessM4TResponse.output?.textOutput == null) {
                // The output object is present here but has no text, which is still reported as a
                // failure.
                Result.failure(Exception(TRANSLATION_FAILED))
            } else
                Result.success(seamlessM4TResponse.output?.textOutput!!)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Success holds the downloaded audio file name, the amplitude list and the second amplitude
     * value. If amplitudes can't be loaded, it holds the file name, an empty list and 100.
     */
    override suspend fun translateT2ST(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageWithSpeech: String
    ): Result<Triple<String, List<Int>, Int>> = withContext(dispatchers.io()) {
        return@withContext try {
            val seamlessM4TResponse =
                aiTranslatorRemoteDataSource.translateT2ST(inputText, inputTextLanguage, targetLanguageWithSpeech).getOrThrow()
            if (seamlessM4TResponse.output == null)
                return@withContext Result.failure(
                    if (seamlessM4TResponse.status == "starting") {
                        TimeoutException(SERVICE_BUSY)
                    } else {
                        Exception(TRANSLATION_FAILED)
                    }
                )
            val audioOutput = seamlessM4TResponse.output?.audioOutput
                ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            // If no local file can be created, this returns a failure before any download is
            // attempted.
            val file = fileRepository.createRandomFile(
                FileType.TRANSLATED_AUDIO
            ) ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            // The name returned by the download becomes the first element of the result and is
            // also the input to loadAmps.
            val fileName = fileRepository.downloadFile(audioOutput, file).getOrThrow()
            // getOrNull means an amplitude loading error doesn't fail the translation. The audio
            // is still returned, and the fallback is applied below.
            val amps = mediaLocalDataSource.loadAmps(
                fileName
            ).getOrNull()
            if (amps != null)
                Result.success(Triple(fileName, amps.first, amps.second))
            else
                Result.success(Triple(fileName, emptyList(), 100))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same steps as translateT2ST, preceded by an upload of the local audio. Unlike the other
     * three methods, it runs on the default dispatcher rather than io.
     */
    override suspend fun translateS2ST(
        inputAudioFilePath: String,
        targetLanguageWithSpeech: String,
    ): Result<Triple<String, List<Int>, Int>> = withContext(dispatchers.default()) {
        return@withContext try {
            // A failed upload throws here and ends as Result.failure through the catch, so no
            // translation request is sent.
            val uploadedAudio = fileRemoteDataSource.uploadFile(inputAudioFilePath).getOrThrow()
            // If the upload response has no urls or no inputAudioUrl, the method fails without
            // calling the translator.
            val inputAudioUrl = uploadedAudio.urls?.inputAudioUrl
                ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            val seamlessM4TResponse =
                aiTranslatorRemoteDataSource.translateS2ST(inputAudioUrl, targetLanguageWithSpeech).getOrThrow()
            if (seamlessM4TResponse.output == null)
                return@withContext Result.failure(
                    if (seamlessM4TResponse.status == "starting") {
                        TimeoutException(SERVICE_BUSY)
                    } else {
                        Exception(TRANSLATION_FAILED)
                    }
                )
            val audioOutput = seamlessM4TResponse.output?.audioOutput
                ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            val file = fileRepository.createRandomFile(
                FileType.TRANSLATED_AUDIO
            ) ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            val fileName = fileRepository.downloadFile(audioOutput, file).getOrThrow()
            val amps = mediaLocalDataSource.loadAmps(
                fileName
            ).getOrNull()
            if (amps != null)
                Result.success(Triple(fileName, amps.first, amps.second))
            else
                Result.success(Triple(fileName, emptyList(), 100))

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Uploads the audio the same way as translateS2ST but expects text back, so no file is created
     * or downloaded.
     */
    override suspend fun translateS2TT(
        inputAudioFilePath: String,
        targetLanguageText: String
    ): Result<String> = withContext(dispatchers.io()) {
        return@withContext try {
            val uploadedAudio = fileRemoteDataSource.uploadFile(inputAudioFilePath).getOrThrow()
            val inputAudioUrl = uploadedAudio.urls?.inputAudioUrl
                ?: return@withContext Result.failure(Exception(TRANSLATION_FAILED))
            val seamlessM4TResponse =
                aiTranslatorRemoteDataSource.translateS2TT(inputAudioUrl, targetLanguageText).getOrThrow()
            if (seamlessM4TResponse.output == null)
                return@withContext Result.failure(
                    if (seamlessM4TResponse.status == "starting") {
                        TimeoutException(SERVICE_BUSY)
                    } else {
                        Exception(TRANSLATION_FAILED)
                    }
                )
            // A present output without textOutput is a failure, so the non-null assertion on the
            // next line is only reached when text exists.
            if (seamlessM4TResponse.output?.textOutput == null) return@withContext Result.failure(
                Exception(
                    TRANSLATION_FAILED
                )
            )
            Result.success(seamlessM4TResponse.output?.textOutput!!)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * These constants are the only messages this class puts into the exceptions it creates.
     * SERVICE_BUSY is only ever paired with TimeoutException.
     */
    private companion object {
        const val TRANSLATION_FAILED = "Failed to translate message"
        const val SERVICE_BUSY = "The service was busy, please try again."
    }
}
