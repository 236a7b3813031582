/*
 * Opens the paywall activity when the device reports a cellular or Wi-Fi network, passing the
 * placement, home-navigation and interstitial flags as extras. Offline, it either opens the home
 * screen or shows a toast, depending on navigateToHomeScreen. isOnline checks network capabilities
 * on API 29 and up and the older network info below that.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.utils.showToast
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity

fun Activity.showPaywall(
    navigateToHomeScreen: Boolean = true,
    placementId: String = "Default",
    interstitialAdEnabled: Boolean = true,
) {
    if (isOnline()) {
        val paywallIntent = Intent(this, PaywallActivity::class.java).apply {
            // These key strings must match the ones the paywall activity reads, since the extras
            // are looked up by name.
            putExtra("paywall_placement_id_key", placementId)
            putExtra("paywall_navigate_to_home_screen_key", navigateToHomeScreen)
            putExtra("paywall_interstitial_ad_enabled_key", interstitialAdEnabled)
        }
        startActivity(paywallIntent)
    } else {
        // Offline with navigateToHomeScreen true, the user goes straight home with no message;
        // only the false case shows the toast.
        if (navigateToHomeScreen) {
            val homeIntent = Intent(this, HomeActivity::class.java)
            startActivity(homeIntent)
        } else {
            showToast(this, getString(R.string.turn_on_internet))
        }
    }
}

private fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On API 29+, a network with only another transport, such as Ethernet, counts as offline, and
    // a cellular or Wi-Fi link counts as online even if it has no working internet.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities != null &&
            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        ) {
            true
        } else {
            false
        }
    } else {
        @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
        // Below API 29, a network that is still connecting already counts as online.
        @Suppress("DEPRECATION") if (networkInfo != null && networkInfo.isConnectedOrConnecting) true else false
    }
}
