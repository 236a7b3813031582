/*
 * Checks each settings row, starting from the home screen. Rows that leave the app are judged by
 * the intent they start, taken from Robolectric's record of started activities before the host
 * follows it. Rows that open app screens are judged by the activity that host.click returns. The
 * rate row is opened twice. The first time only its dialog is checked and closed. The second time
 * a store activity is registered and activity checking is on, so Rate us must start the market
 * link.
 */
package com.alvolor.languagetranslator.freetranslation.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.PaywallActivity
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.feature.settings.SettingsActivity
import com.calldorado.ui.aftercall.CallerIdActivity
import com.welsavel.adsmanager.MaxAppOpenAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    /** Clicks the row and returns the intent it started, before the host follows it. */
    private fun intentOf(label: String): Intent {
        host.find(label)!!.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun eachRowDoesItsAction() {
        host.launch(HomeActivity::class.java)
        assertTrue(host.click("Settings") is SettingsActivity)

        assertEquals("https://example.com/privacy-policy", intentOf("Privacy policy").dataString)
        assertEquals("https://example.com/terms-of-use", intentOf("Terms of use").dataString)
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, and that
        // intent's text ends with this package's store link.
        val share = intentOf("Share the app").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.alvolor.languagetranslator.freetranslation"))

        host.click("Rate the app")
        assertNotNull(host.find("Do you like the app? Tell others on the store."))
        host.click("Close")
        // A phone with the store app and no browser.
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so Rate us can pass only through the store entry added below.
        shadowOf(app).checkActivities(true)
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" }
        })
        host.click("Rate the app")
        assertEquals(store.dataString, intentOf("Rate us").dataString)
        // Switched off again so that later rows, whose intents are not registered, don't throw.
        shadowOf(app).checkActivities(false)

        // The flag is cleared first, so the assertion proves that opening the caller ID screen
        // sets it.
        MaxAppOpenAdManager.IS_CALLDORADO_SCREEN = false
        assertTrue(host.click("Caller ID settings") is CallerIdActivity)
        assertTrue(MaxAppOpenAdManager.IS_CALLDORADO_SCREEN)
        // The caller ID screen is finished directly and settled so that settings is on top again.
        host.top.finish()
        host.settle()

        assertTrue(host.click("Go premium") is PaywallActivity)
        assertTrue(host.click("Close") is SettingsActivity)
        assertTrue(host.click("Back") is HomeActivity)
    }
}
