/*
 * Holds the placement names and the Intent extra keys that PaywallActivity reads to pick a paywall
 * and decide how it exits.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

object AdaptyConstants {

    const val GPS_ONBOARDING = "Onboarding"
    const val GPS_DEFAULT = "Default"

    const val PAYWALL_PLACEMENT_ID_KEY = "paywall_placement_id_key"
    const val PAYWALL_NAVIGATE_TO_HOME_SCREEN_KEY = "paywall_navigate_to_home_screen_key"
    const val PAYWALL_INTERSTITIAL_AD_ENABLED_KEY = "paywall_interstitial_ad_enabled_key"

}
