/*
 * Declares suspend reads and writes for app settings. setAppInitialized and setOnboardingShown
 * take no value, so this contract offers no way to clear those flags.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

interface SettingsRepository {
    suspend fun isAppInitialized(): Boolean
    suspend fun setAppInitialized()
    suspend fun getFlashMode(): Int
    suspend fun setFlashMode(value: Int)
    suspend fun isOnboardingShown(): Boolean
    suspend fun setOnboardingShown()
    suspend fun isSubscribed(): Boolean
    suspend fun setSubscribed(value: Boolean)
}
