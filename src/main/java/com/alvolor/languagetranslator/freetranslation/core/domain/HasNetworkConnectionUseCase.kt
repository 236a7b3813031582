/*
 * Reports whether the active network currently has internet capability, returning false when the
 * connectivity service, the active network or its capabilities are unavailable.
 */
package com.alvolor.languagetranslator.freetranslation.core.domain

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

open class HasNetworkConnectionUseCase(private val context: Context) {
    open operator fun invoke(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let {
            it.isCurrentlyConnected()?.let {
                return it
            }
        }
        return false
    }

    private fun ConnectivityManager.isCurrentlyConnected(): Boolean? {
        val connectivityManager = this
        // A null from either a missing active network or missing capabilities makes invoke fall
        // back to false.
        return connectivityManager.activeNetwork?.run {
            connectivityManager.getNetworkCapabilities(this)?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
    }
}
