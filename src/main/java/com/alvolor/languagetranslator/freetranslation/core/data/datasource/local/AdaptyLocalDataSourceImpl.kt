/*
 * Keeps paywall configs in a map held by this instance, so they last only as long as the instance
 * does.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig

class AdaptyLocalDataSourceImpl : AdaptyLocalDataSource {

    private val adaptyPaywallConfigs: MutableMap<String, AdaptyPaywallConfig?> = mutableMapOf()

    override fun getAdaptyPaywallConfig(placementId: String): AdaptyPaywallConfig? {
        // Returns null both when nothing was saved for the id and when null was saved.
        return adaptyPaywallConfigs[placementId]
    }

    override fun saveAdaptyPaywallConfig(placementId: String, paywallConfig: AdaptyPaywallConfig?) {
        // A second save for the same id replaces the earlier config.
        adaptyPaywallConfigs[placementId] = paywallConfig
    }

}
