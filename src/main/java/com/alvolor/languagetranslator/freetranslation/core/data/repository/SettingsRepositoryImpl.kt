/*
 * Forwards every settings getter and setter to the local settings data source inside withContext,
 * so each call suspends until the source returns. The subscription, onboarding and
 * app-initialization flags switch to the main dispatcher, while flash mode switches to the io
 * dispatcher. The class holds no state of its own; both collaborators are injected through the
 * constructor.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.SettingsLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import kotlinx.coroutines.withContext

class SettingsRepositoryImpl(
    private val settingsLocalDataSource: SettingsLocalDataSource,
    private val dispatchers: DispatcherProvider
) : SettingsRepository {

    override suspend fun isSubscribed(): Boolean = withContext(dispatchers.main()) {
        settingsLocalDataSource.isSubscribed()
    }

    override suspend fun setSubscribed(value: Boolean) = withContext(dispatchers.main()) {
        settingsLocalDataSource.setSubscribed(value)
    }

    override suspend fun isOnboardingShown(): Boolean = withContext(dispatchers.main()) {
        settingsLocalDataSource.isOnboardingShown()
    }

    override suspend fun setOnboardingShown() = withContext(dispatchers.main()) {
        settingsLocalDataSource.setOnboardingShown()
    }

    override suspend fun isAppInitialized(): Boolean = withContext(dispatchers.main()) {
        settingsLocalDataSource.isAppInitialized()
    }

    override suspend fun setAppInitialized() = withContext(dispatchers.main()) {
        settingsLocalDataSource.setAppInitialized()
    }

    /**
     * The flash mode value is an Int passed through unchanged; both reading and writing it run on
     * the io dispatcher.
     */
    override suspend fun getFlashMode(): Int = withContext(dispatchers.io()) {
        settingsLocalDataSource.getFlashMode()
    }

    override suspend fun setFlashMode(value: Int) = withContext(dispatchers.io()) {
        settingsLocalDataSource.setFlashMode(value)
    }
}
