/*
 * Declares the persisted settings the app reads and writes: a subscription flag, two markers that
 * this interface can only set and never clear, a camera flash mode integer, and seven separate
 * LanguageModel selections, each a getter and setter pair, covering the main pair, the phrasebook
 * pair and three more.
 */
package com.alvolor.languagetranslator.freetranslation.core.datastore

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

interface TinyDbDao {
    var isSubscribed: Boolean

    fun isOnboardingShown(): Boolean
    fun setOnboardingShown()

    fun isAppInitialized(): Boolean
    fun setAppInitialized()

    fun getFromLanguage(): LanguageModel
    fun setFromLanguage(model: LanguageModel)
    fun getToLanguage(): LanguageModel
    fun setToLanguage(model: LanguageModel)

    fun getFromLanguagePhrasebook(): LanguageModel
    fun setFromLanguagePhrasebook(model: LanguageModel)

    fun getToLanguagePhrasebook(): LanguageModel
    fun setToLanguagePhrasebook(model: LanguageModel)

    var cameraFlashMode: Int

    fun getInputTextLanguage(): LanguageModel
    fun setInputTextLanguage(language: LanguageModel)

    fun getTargetTextLanguage(): LanguageModel
    fun setTargetTextLanguage(language: LanguageModel)

    fun getTargetSpeechLanguage(): LanguageModel
    fun setTargetSpeechLanguage(language: LanguageModel)
}
