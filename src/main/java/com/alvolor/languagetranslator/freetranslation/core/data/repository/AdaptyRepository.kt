/*
 * Declares per-placement paywall config access: synchronous get and save of a nullable config,
 * plus a suspending load reported through Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig

interface AdaptyRepository {
    fun getAdaptyPaywallConfig(placementId: String): AdaptyPaywallConfig?

    fun saveAdaptyPaywallConfig(placementId: String, paywallConfig: AdaptyPaywallConfig?)

    suspend fun loadAdaptyPaywallConfig(placementId: String): Result<AdaptyPaywallConfig>
}
