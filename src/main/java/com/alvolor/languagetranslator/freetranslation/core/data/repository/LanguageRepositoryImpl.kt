/*
 * Gives suspending callers the app's language lists and saved language choices by passing each
 * request to a local data source on the I/O dispatcher. Each method wraps a single data-source
 * call in withContext(dispatchers.io()). Callers therefore suspend rather than block while the
 * read or write runs, and they resume on their own dispatcher with the result. The class holds no
 * state beyond its two injected dependencies and adds no checks or defaults. Data-source results
 * and exceptions pass through unchanged.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.LanguageLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import kotlinx.coroutines.withContext

/**
 * dispatchers.io() is called on every request rather than stored, so the provider chooses the
 * context each time.
 */
class LanguageRepositoryImpl(
    private val languageLocalDataSource: LanguageLocalDataSource,
    private val dispatchers: DispatcherProvider
) : LanguageRepository {
    /**
     * Returns the data source's list as is, with no filtering, sorting or copying here, so an
     * empty list reaches the caller empty.
     */
    override suspend fun getLanguages(): List<LanguageModel> {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getLanguages()
        }
    }

    /**
     * The phrasebook list comes from its own data-source call, separate from getLanguages.
     */
    override suspend fun getPhraseBookLanguages(): List<LanguageModel> {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getPhraseBookLanguages()
        }
    }

    /**
     * A single saved choice rather than a list. Whatever the data source returns or throws goes
     * straight to the caller.
     */
    override suspend fun getLanguageFrom(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getLanguageFrom()
        }
    }

    /**
     * withContext suspends until the write returns, so a later getLanguageFrom() in the same
     * coroutine runs after it.
     */
    override suspend fun setLanguageFrom(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setLanguageFrom(language)
        }
    }

    override suspend fun getLanguageTo(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getLanguageTo()
        }
    }

    /**
     * Works like setLanguageFrom for the target side: it returns only after the data-source write
     * returns.
     */
    override suspend fun setLanguageTo(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setLanguageTo(language)
        }
    }

    /**
     * The phrasebook source and target are read and written through calls of their own, apart from
     * the from/to pair above.
     */
    override suspend fun getLanguagePhrasebookFrom(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getLanguagePhrasebookFrom()
        }
    }

    override suspend fun setLanguagePhrasebookFrom(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setLanguagePhrasebookFrom(language)
        }
    }

    override suspend fun getLanguagePhrasebookTo(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getLanguagePhrasebookTo()
        }
    }

    override suspend fun setLanguagePhrasebookTo(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setLanguagePhrasebookTo(language)
        }
    }

    /**
     * The three singular getters for input text, target text and target speech pair with the
     * plural list getters below them.
     */
    override suspend fun getInputTextLanguage(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getInputTextLanguage()
        }
    }

    override suspend fun getTargetTextLanguage(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getTargetTextLanguage()
        }
    }

    override suspend fun getTargetSpeechLanguage(): LanguageModel {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getTargetSpeechLanguage()
        }
    }

    /**
     * These three list methods mirror the singular getters and return the data source's lists
     * without change.
     */
    override suspend fun getInputTextLanguages(): List<LanguageModel> {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getInputTextLanguages()
        }
    }

    override suspend fun getTargetTextLanguages(): List<LanguageModel> {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getTargetTextLanguages()
        }
    }

    override suspend fun getTargetSpeechLanguages(): List<LanguageModel> {
        return withContext(dispatchers.io()) {
            languageLocalDataSource.getTargetSpeechLanguages()
        }
    }

    override suspend fun setInputTextLanguage(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setInputTextLanguage(language)
        }
    }

    override suspend fun setTargetTextLanguage(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setTargetTextLanguage(language)
        }
    }

    /**
     * Like the other setters, it waits on the I/O dispatcher until the write returns before
     * resuming the caller.
     */
    override suspend fun setTargetSpeechLanguage(language: LanguageModel) {
        withContext(dispatchers.io()) {
            languageLocalDataSource.setTargetSpeechLanguage(language)
        }
    }

}
