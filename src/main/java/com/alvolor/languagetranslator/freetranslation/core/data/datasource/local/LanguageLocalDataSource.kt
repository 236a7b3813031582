/*
 * Contract for the language lists the app offers and for the language chosen in each slot: the
 * main from and to pair, the phrasebook from and to pair, and the input text, target text and
 * target speech choices. Each setter has a getter for the same slot.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

interface LanguageLocalDataSource {
    suspend fun getLanguages(): List<LanguageModel>

    suspend fun getPhraseBookLanguages(): List<LanguageModel>
    suspend fun getTargetTextLanguages(): List<LanguageModel>
    suspend fun getTargetSpeechLanguages(): List<LanguageModel>

    suspend fun setLanguageFrom(language: LanguageModel)
    /**
     * Getters return a non-null LanguageModel, so an implementation has to supply one even before
     * the matching setter is called.
     */
    suspend fun getLanguageFrom(): LanguageModel

    suspend fun setLanguageTo(language: LanguageModel)
    suspend fun getLanguageTo(): LanguageModel

    suspend fun setLanguagePhrasebookFrom(language: LanguageModel)
    suspend fun getLanguagePhrasebookFrom(): LanguageModel

    suspend fun setLanguagePhrasebookTo(language: LanguageModel)
    suspend fun getLanguagePhrasebookTo(): LanguageModel

    suspend fun setInputTextLanguage(language: LanguageModel)
    suspend fun setTargetTextLanguage(language: LanguageModel)
    suspend fun setTargetSpeechLanguage(language: LanguageModel)

    suspend fun getInputTextLanguage(): LanguageModel
    suspend fun getTargetTextLanguage(): LanguageModel
    suspend fun getTargetSpeechLanguage(): LanguageModel

    suspend fun getInputTextLanguages(): List<LanguageModel>
}
