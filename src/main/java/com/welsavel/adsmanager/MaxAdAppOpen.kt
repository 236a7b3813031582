package com.welsavel.adsmanager

import android.content.Context

/**
 * Stand-in for a MAX app-open ad: the ad network is not rebuilt here, so every load ends as a
 * no-fill and nothing is ever ready to show.
 */
class MaxAdAppOpen(
    context: Context,
    private val adUnitId: String,
    private val callback: MaxAdAppOpenCallback
) {
    init {
        loadAd()
    }

    fun loadAd() {
        callback.onAdLoadFailed()
    }

    fun showAdIfReady(adUnitId: String): Boolean = false

    fun destroy() {}
}
