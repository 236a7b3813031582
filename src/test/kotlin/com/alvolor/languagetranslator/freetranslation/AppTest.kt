/*
 * A base class for Robolectric tests on a fixed screen size: each test gets a new Host, and
 * teardown finishes its activities and then stops Koin. The finally block stops Koin even if
 * finishAll throws, so the next test can start Koin again.
 */
package com.alvolor.languagetranslator.freetranslation

import com.alvolor.languagetranslator.freetranslation.host.Host
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app as Host does for the start command: a fresh process per test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppTest {
    lateinit var host: Host

    @Before
    fun startHost() {
        host = Host()
    }

    @After
    fun stopApp() {
        try {
            // isInitialized guards the case where Host() threw in startHost and left the field
            // unset.
            if (::host.isInitialized) host.finishAll()
        } finally {
            org.koin.core.context.stopKoin()
        }
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
}
