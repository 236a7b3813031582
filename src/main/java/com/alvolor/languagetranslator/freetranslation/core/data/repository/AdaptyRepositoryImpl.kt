/*
 * Implements paywall config access by passing get and save straight to the local data source,
 * while load goes to the remote data source on the IO dispatcher. Load never writes its result
 * into the local store, so a caller wanting it kept must call save afterwards.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.AdaptyLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.AdaptyRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig
import kotlinx.coroutines.withContext

class AdaptyRepositoryImpl(
    private val adaptyLocalDataSource: AdaptyLocalDataSource,
    private val adaptyRemoteDataSource: AdaptyRemoteDataSource,
    private val dispatchers: DispatcherProvider
) : AdaptyRepository {

    override fun getAdaptyPaywallConfig(placementId: String): AdaptyPaywallConfig? {
        return adaptyLocalDataSource.getAdaptyPaywallConfig(placementId)
    }

    override fun saveAdaptyPaywallConfig(placementId: String, paywallConfig: AdaptyPaywallConfig?) {
        adaptyLocalDataSource.saveAdaptyPaywallConfig(placementId, paywallConfig)
    }

    override suspend fun loadAdaptyPaywallConfig(placementId: String): Result<AdaptyPaywallConfig> =
        withContext(dispatchers.io()) {
            try {
                // getOrThrow rethrows a remote failure so the catch below turns it, like any
                // exception thrown by the call itself, into Result.failure.
                Result.success(adaptyRemoteDataSource.loadAdaptyPaywallConfig(placementId).getOrThrow())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

}
