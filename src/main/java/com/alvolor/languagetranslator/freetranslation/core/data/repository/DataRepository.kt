/*
 * Answers two stored flags from TinyDbDao without suspending: ads count as removed when the
 * subscription flag is set, and initialization is whatever TinyDbDao reports.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.AppBase
import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDao

/**
 * Synchronous reads for AppBase's lifecycle callbacks, which cannot suspend.
 */
class DataRepository(
    private val application: AppBase,
    private val tinyDbDao: TinyDbDao
) {
    /**
     * Each read goes to TinyDbDao again; nothing is cached here.
     */
    val isAdsRemoved: Boolean
        get() = tinyDbDao.isSubscribed

    val isAppInitialized: Boolean
        get() = tinyDbDao.isAppInitialized()
}
