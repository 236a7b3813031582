/*
 * Callback that reports, through a single boolean, whether an ad was shown.
 */
package com.welsavel.adsmanager

interface OnAdShowCallback {
    fun onAdShow(ishow: Boolean)
}
