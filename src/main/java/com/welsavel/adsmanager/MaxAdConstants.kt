/*
 * Holds ad unit identifiers for the interstitial, banner, native and two app-open placements, plus
 * a numeric ad load timeout.
 */
package com.welsavel.adsmanager

object MaxAdConstants{
    const val INTER_AD_ID = "YOUR_INTER_AD_ID"
    const val BANNER_AD_ID = "YOUR_BANNER_AD_ID"
    const val NATIVE_AD_ID = "YOUR_NATIVE_AD_ID"
    const val APP_OPEN_AD_ID = "YOUR_APP_OPEN_AD_ID"
    const val APP_OPEN_AD_BG_ID = "YOUR_APP_OPEN_AD_BG_ID"
    const val MAX_AD_LOAD_TIMEOUT = 5L
}
