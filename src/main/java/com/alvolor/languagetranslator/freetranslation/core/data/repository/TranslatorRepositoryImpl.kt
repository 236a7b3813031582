/*
 * Runs remote translation on the IO dispatcher and turns any thrown Exception into a failed
 * Result, so callers only need to inspect the returned Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.TranslatorRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Implementation of [TranslatorRepository] that delegates translation to
 * [TranslatorRemoteDataSource], executing on the IO dispatcher.
 */
internal class TranslatorRepositoryImpl(
    private val translatorRemoteDataSource: TranslatorRemoteDataSource,
    private val dispatchers: DispatcherProvider,
) : TranslatorRepository {

    override suspend fun translate(langFrom: String, langTo: String, phrase: String): Result<String> {
        return withContext(dispatchers.io()) {
            try {
                // The data source's own Result passes through unchanged, whether it is a success
                // or a failure.
                translatorRemoteDataSource.translate(langFrom, langTo, phrase)
            } catch (e: Exception) {
                // Catching Exception also turns a CancellationException into a failed Result.
                Result.failure(e)
            }
        }
    }
}
