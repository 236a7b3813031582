/*
 * Declares four suspending translations that take either input text with its language or an audio
 * file path, plus a target language, each reporting through Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import kotlin.Triple

interface AiTranslatorRepository {
    suspend fun translateT2TT(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageText: String,
    ): Result<String>

    suspend fun translateS2TT(
        inputAudioFilePath: String,
        targetLanguageText: String,
    ): Result<String>

    /**
     * Unlike the text-output calls, success here holds a Triple of a String, an Int list and an
     * Int.
     */
    suspend fun translateT2ST(
        inputText: String,
        inputTextLanguage: String,
        targetLanguageWithSpeech: String,
    ): Result<Triple<String, List<Int>, Int>>

    suspend fun translateS2ST(
        inputAudioFilePath: String,
        targetLanguageWithSpeech: String,
    ): Result<Triple<String, List<Int>, Int>>
}
