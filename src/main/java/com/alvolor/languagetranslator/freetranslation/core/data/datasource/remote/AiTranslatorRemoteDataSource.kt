/*
 * Declares four remote translation calls that each return a SeamlessM4TResponse wrapped in a
 * Result. Two calls take an input audio URL and two take input text together with its language.
 * The target is given either as a language with speech or as a text language.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.core.network.model.response.SeamlessM4TResponse

interface AiTranslatorRemoteDataSource {
    suspend fun translateS2ST(
        inputAudioUrl: String,
        targetLanguageWithSpeech: String
    ): Result<SeamlessM4TResponse>

    suspend fun translateS2TT(
        inputAudioUrl: String,
        targetLanguageText: String
    ): Result<SeamlessM4TResponse>

    suspend fun translateT2ST(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageWithSpeech: String
    ): Result<SeamlessM4TResponse>

    suspend fun translateT2TT(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageText: String
    ): Result<SeamlessM4TResponse>
}
