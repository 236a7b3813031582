/*
 * Declares loading an AdaptyPaywallConfig for a placement id, with failures returned inside the
 * Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig

interface AdaptyRemoteDataSource {
    suspend fun loadAdaptyPaywallConfig(placementId: String): Result<AdaptyPaywallConfig>
}
