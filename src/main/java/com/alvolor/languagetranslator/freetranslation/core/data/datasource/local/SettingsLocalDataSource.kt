/*
 * Declares suspending reads and writes for persisted app settings: subscription status, one-time
 * onboarding and initialization flags, and a camera flash mode kept as an integer.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

interface SettingsLocalDataSource {
    suspend fun isSubscribed(): Boolean
    suspend fun setSubscribed(value: Boolean)
    suspend fun isOnboardingShown(): Boolean
    /**
     * Takes no value, so through this interface the onboarding flag can be set but never cleared.
     */
    suspend fun setOnboardingShown()
    suspend fun isAppInitialized(): Boolean
    suspend fun setAppInitialized()
    suspend fun getFlashMode(): Int
    suspend fun setFlashMode(value: Int)
}
