/*
 * Optional app-open ad events; every method has an empty default body, so implementers override
 * only what they need.
 */
package com.welsavel.adsmanager

interface MaxAdAppOpenCallback {
    fun onAdLoaded(){}
    fun onAdLoadFailed(){}
    fun onAdClicked(){}
    fun onAdDisplayed(){}
    fun onAdHidden(){}
    fun onAdDisplayFailed(){}
}
