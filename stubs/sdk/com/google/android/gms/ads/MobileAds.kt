// Stand-in for Google Mobile Ads' MobileAds (an ad service that is not rebuilt here).
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
