/*
 * Interstitial ad callback reporting, as booleans, whether an ad was shown and whether one loaded.
 */
package com.welsavel.adsmanager

interface MaxAdInterstitialListener {
    fun onAdShowed(adShow: Boolean)
    fun onAdLoaded(adLoad: Boolean)
}
