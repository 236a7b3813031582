/*
 * Declares suspend getters for several LanguageModel lists and for single selected languages. Each
 * single getter has a matching setter, grouped as general from/to, input text, target text, target
 * speech and phrasebook from/to.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

interface LanguageRepository {
    suspend fun getLanguages(): List<LanguageModel>
    suspend fun getInputTextLanguages(): List<LanguageModel>
    suspend fun getTargetTextLanguages(): List<LanguageModel>
    suspend fun getTargetSpeechLanguages(): List<LanguageModel>
    suspend fun getPhraseBookLanguages(): List<LanguageModel>

    /**
     * The single getters are non-null, so an implementation must return a language even before the
     * matching setter has ever been called.
     */
    suspend fun getLanguageFrom(): LanguageModel
    suspend fun getLanguageTo(): LanguageModel
    suspend fun getInputTextLanguage(): LanguageModel
    suspend fun getTargetTextLanguage(): LanguageModel
    suspend fun getTargetSpeechLanguage(): LanguageModel
    suspend fun getLanguagePhrasebookFrom(): LanguageModel
    suspend fun getLanguagePhrasebookTo(): LanguageModel

    suspend fun setLanguageFrom(language: LanguageModel)
    suspend fun setLanguageTo(language: LanguageModel)
    suspend fun setInputTextLanguage(language: LanguageModel)
    suspend fun setTargetTextLanguage(language: LanguageModel)
    suspend fun setTargetSpeechLanguage(language: LanguageModel)
    suspend fun setLanguagePhrasebookFrom(language: LanguageModel)
    suspend fun setLanguagePhrasebookTo(language: LanguageModel)
}
