package com.alvolor.languagetranslator.freetranslation.core.di

import com.alvolor.languagetranslator.freetranslation.core.utils.remoteConfig

/**
 * Gives remote config the app's own defaults, then asks the server for the current values.
 */
object RemoteConfigUtil {
    const val PERMISSION_SCREEN_SHOW = "GPS_126_permission_screen_show"

    fun initializeConfigs() {
        remoteConfig.setDefaultsAsync(mapOf(PERMISSION_SCREEN_SHOW to true))
        remoteConfig.fetchAndActivate()
    }
}
