/*
 * Exposes the app's language lists and the user's current language choices to callers through
 * LanguageLocalDataSource, running every call on the dispatcher from dispatchers.io(). The list
 * getters take no input and build or read their results from fetchLanguages, phraseBookLanguages
 * and AiLanguages without touching tinyDbDao. Every chosen-language getter and setter forwards to
 * its matching tinyDbDao method. The class keeps no state of its own, so there is no required call
 * order.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDao
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.fetchLanguages
import com.alvolor.languagetranslator.freetranslation.core.utils.phraseBookLanguages

import kotlinx.coroutines.withContext

/**
 * Both dependencies are injected, so tests can supply their own dispatcher provider and storage.
 */
class LanguageLocalDataSourceImpl(
    private val tinyDbDao: TinyDbDao,
    private val dispatchers: DispatcherProvider
) : LanguageLocalDataSource {

    /**
     * This class does no caching, so each call runs fetchLanguages again on the IO dispatcher.
     */
    override suspend fun getLanguages(): List<LanguageModel> = withContext(dispatchers.io()) {
        fetchLanguages()
    }

    override suspend fun getPhraseBookLanguages(): List<LanguageModel> =
        withContext(dispatchers.io()) {
            phraseBookLanguages()
        }

    override suspend fun getInputTextLanguages(): List<LanguageModel> =
        withContext(dispatchers.io()) {
            // Only reads a property of AiLanguages, but still goes through withContext so it
            // matches the other suspend calls.
            AiLanguages.inputTextLanguages
        }

    override suspend fun getTargetTextLanguages(): List<LanguageModel> =
        withContext(dispatchers.io()) {
            AiLanguages.targetTextLanguages
        }

    override suspend fun getTargetSpeechLanguages(): List<LanguageModel> =
        withContext(dispatchers.io()) {
            AiLanguages.targetSpeechLanguages
        }

    /**
     * Returns whatever tinyDbDao.getFromLanguage gives back, with no fallback here if nothing has
     * been stored yet.
     */
    override suspend fun getLanguageFrom(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getFromLanguage()
    }

    /**
     * The return type is inferred from the tinyDbDao call inside withContext, so it must match
     * what LanguageLocalDataSource declares.
     */
    override suspend fun setLanguageFrom(language: LanguageModel) = withContext(dispatchers.io()) {
        tinyDbDao.setFromLanguage(language)
    }

    override suspend fun getLanguageTo(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getToLanguage()
    }

    override suspend fun setLanguageTo(language: LanguageModel) = withContext(dispatchers.io()) {
        tinyDbDao.setToLanguage(language)
    }

    /**
     * The phrasebook pair uses tinyDbDao methods separate from the from and to pair above.
     */
    override suspend fun getLanguagePhrasebookFrom(): LanguageModel =
        withContext(dispatchers.io()) {
            tinyDbDao.getFromLanguagePhrasebook()
        }

    override suspend fun setLanguagePhrasebookFrom(language: LanguageModel) =
        withContext(dispatchers.io()) {
            tinyDbDao.setFromLanguagePhrasebook(language)
        }

    override suspend fun getLanguagePhrasebookTo(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getToLanguagePhrasebook()
    }

    override suspend fun setLanguagePhrasebookTo(language: LanguageModel) =
        withContext(dispatchers.io()) {
            tinyDbDao.setToLanguagePhrasebook(language)
        }

    /**
     * The input-text, target-text and target-speech choices each have their own tinyDbDao getter
     * and setter.
     */
    override suspend fun getInputTextLanguage(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getInputTextLanguage()
    }

    override suspend fun getTargetTextLanguage(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getTargetTextLanguage()
    }

    override suspend fun getTargetSpeechLanguage(): LanguageModel = withContext(dispatchers.io()) {
        tinyDbDao.getTargetSpeechLanguage()
    }

    override suspend fun setInputTextLanguage(language: LanguageModel) =
        withContext(dispatchers.io()) {
            tinyDbDao.setInputTextLanguage(language)
        }

    override suspend fun setTargetTextLanguage(language: LanguageModel) =
        withContext(dispatchers.io()) {
            tinyDbDao.setTargetTextLanguage(language)
        }

    override suspend fun setTargetSpeechLanguage(language: LanguageModel) =
        withContext(dispatchers.io()) {
            // Like the other setters, this one adds no checks before the value reaches tinyDbDao.
            tinyDbDao.setTargetSpeechLanguage(language)
        }
}
