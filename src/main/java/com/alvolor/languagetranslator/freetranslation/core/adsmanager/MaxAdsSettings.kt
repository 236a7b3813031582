/*
 * Adapts the app's stored subscription flag and network check to the ads library's AdsSettings
 * contract.
 */
package com.alvolor.languagetranslator.freetranslation.core.adsmanager

import com.welsavel.adsmanager.AdsSettings
import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDao
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase

class MaxAdsSettings(
    private val tinyDbDao: TinyDbDao,
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase
) : AdsSettings {
    override fun isPremium(): Boolean {
        return tinyDbDao.isSubscribed
    }

    override fun isNetworkConnected(): Boolean {
        // Nothing is cached here, so each call runs the use case again.
        return hasNetworkConnectionUseCase()
    }
}
