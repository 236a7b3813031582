package com.welsavel.adsmanager

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the AppLovin MAX ad network behind this manager: the network is a service that is
 * not rebuilt here, so no ad ever fills. Every load reports a no-fill and every container stays
 * hidden, so callers go on as they do when the network has no ad.
 */
class MaxAdManager(private val adsSettings: AdsSettings) {

    fun loadInterstitialAd(
        activity: Activity,
        adUnitId: String,
        maxAdInterstitialListener: MaxAdInterstitialListener
    ) {
        maxAdInterstitialListener.onAdLoaded(false)
    }

    fun showInterstitialAd(activity: Activity) {}

    fun removeInterstitialAdListener() {}

    fun showPreloadedBannerAds(activity: Activity, adsContainer: FrameLayout) = noFill(adsContainer)

    fun hidePreloadedBannerAds(adsContainer: FrameLayout) = noFill(adsContainer)

    fun destroyPreloadedBannerAd() {}

    fun showBannerAds(context: Context, adsContainer: FrameLayout) = noFill(adsContainer)

    fun hideBannerAds(adsContainer: FrameLayout) = noFill(adsContainer)

    fun showNativeAds(context: Context, adsContainer: FrameLayout, height: Int = 0) = noFill(adsContainer)

    fun hideNativeAds(adsContainer: FrameLayout) = noFill(adsContainer)

    private fun noFill(adsContainer: FrameLayout) {
        adsContainer.removeAllViews()
        adsContainer.visibility = View.GONE
    }

    companion object {
        fun maxInit(context: Context) {}
    }
}
