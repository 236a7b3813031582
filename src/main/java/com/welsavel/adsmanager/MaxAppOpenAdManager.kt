package com.welsavel.adsmanager

/**
 * One-shot flags that make AppBase skip the next app-open ad, set before the app leaves for a
 * screen of its own (the overlay permission or the caller-ID settings).
 */
object MaxAppOpenAdManager {
    var IS_OVERLAY_PERMISSION = false
    var IS_CALLDORADO_SCREEN = false
}
