/*
 * Callback for app-open ad events, each passing a boolean for dismissal, display or load.
 */
package com.welsavel.adsmanager

interface AppOpenCallback {
    fun isAdDismiss(isShow: Boolean)
    fun isAdShown(isShow: Boolean)
    fun isAdLoad(isLoad: Boolean)
}
