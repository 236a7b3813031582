/*
 * Banner ad callback reporting, with a boolean, whether an ad loaded and whether it was displayed.
 */
package com.welsavel.adsmanager

interface MaxAdBannerListener {
    fun onAdLoaded(adLoad: Boolean)
    fun onAdDisplayed(adDisplay: Boolean)
}
