/*
 * Implements the settings source by passing each call straight to TinyDbDao inside withContext on
 * the dispatcher from dispatchers.main(). Every read and write suspends the caller until the DAO
 * access has run there. The class keeps no state of its own beyond its two injected collaborators.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDao
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import kotlinx.coroutines.withContext

class SettingsLocalDataSourceImpl(
    private val tinyDbDao: TinyDbDao,
    private val dispatchers: DispatcherProvider
) : SettingsLocalDataSource {

    override suspend fun isSubscribed(): Boolean =
        withContext(dispatchers.main()) { tinyDbDao.isSubscribed }

    /**
     * The block's last statement is an assignment, so it yields Unit, which matches the
     * interface's Unit return.
     */
    override suspend fun setSubscribed(value: Boolean) =
        withContext(dispatchers.main()) { tinyDbDao.isSubscribed = value }

    override suspend fun isOnboardingShown(): Boolean =
        withContext(dispatchers.main()) { tinyDbDao.isOnboardingShown() }

    override suspend fun setOnboardingShown() =
        withContext(dispatchers.main()) { tinyDbDao.setOnboardingShown() }

    override suspend fun isAppInitialized(): Boolean =
        withContext(dispatchers.main()) { tinyDbDao.isAppInitialized() }

    /**
     * As with onboarding, this only marks the flag, with no argument and no reset on this source.
     */
    override suspend fun setAppInitialized() =
        withContext(dispatchers.main()) { tinyDbDao.setAppInitialized() }

    /**
     * The integer passes through unchanged; nothing here checks its range.
     */
    override suspend fun getFlashMode(): Int =
        withContext(dispatchers.main()) { tinyDbDao.cameraFlashMode }

    override suspend fun setFlashMode(value: Int) =
        withContext(dispatchers.main()) { tinyDbDao.cameraFlashMode = value }
}
