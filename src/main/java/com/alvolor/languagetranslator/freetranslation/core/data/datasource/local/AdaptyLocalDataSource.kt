/*
 * Contract for keeping a paywall config per placement id, where null can be saved and returned.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyPaywallConfig

interface AdaptyLocalDataSource {
    fun getAdaptyPaywallConfig(placementId: String): AdaptyPaywallConfig?
    fun saveAdaptyPaywallConfig(placementId: String, paywallConfig: AdaptyPaywallConfig?)
}
