/*
 * Ad lifecycle callbacks, each event carrying a boolean: shown, load failure, display failure,
 * loaded and hidden.
 */
package com.welsavel.adsmanager

interface MaxAdCallbacks {
    fun onAdShowed(adShow: Boolean)
    fun onAdLoadFailed(adLoadFailed: Boolean)
    fun onAdDisplayFailed(adDisplayFailed: Boolean)
    fun onAdLoaded(adLoad: Boolean)
    fun onAdHidden(adHidden: Boolean)
}
