/*
 * Exposes connectivity and premium-status checks that ad code can query before loading or showing
 * ads.
 */
package com.welsavel.adsmanager

interface AdsSettings {

    fun isNetworkConnected(): Boolean

    fun isPremium(): Boolean
}
