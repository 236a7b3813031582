/*
 * Drives a first run end to end: onboarding, choosing a language, permissions and the paywall. The
 * test checks what was saved through TinyDbDaoImpl, and covers both an unpaid and a paid purchase
 * by swapping Adapty.billing.
 */
package com.alvolor.languagetranslator.freetranslation

import android.Manifest
import android.content.pm.PackageManager
import com.adapty.Adapty
import com.adapty.Billing
import com.adapty.utils.AdaptyResult
import com.alvolor.languagetranslator.freetranslation.core.datastore.TinyDbDaoImpl
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.PaywallActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.PaywallUiFragment
import com.alvolor.languagetranslator.freetranslation.feature.chooselanguage.ChooseLanguageActivity
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.feature.permissions.PermissionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class FirstRunTest : AppTest() {
    /**
     * The getter builds a new TinyDbDaoImpl on each access, so assertions always go through a
     * fresh instance.
     */
    private val settings get() = TinyDbDaoImpl(RuntimeEnvironment.getApplication())

    @After
    fun unpaid() {
        Adapty.billing = Billing { AdaptyResult.Error(com.adapty.utils.AdaptyError("The purchase was not paid")) }
    }

    /**
     * Two Continue taps pass the onboarding pages, and the third must land on
     * ChooseLanguageActivity. The waits cover the screens that open asynchronously after choosing
     * a language and after the permission step.
     */
    private fun walkToPaywall() {
        host.launch()
        listOf("Get started", "Continue").forEach { host.click(it) }
        assertTrue(host.click("Continue") is ChooseLanguageActivity)
        host.click("Spanish")
        host.waitUntil { host.top is PermissionsActivity }
        host.click("Continue")
        host.waitUntil { host.top is PaywallActivity }
    }

    @Test
    fun firstRunWalksToHomeAndIsNotShownAgain() {
        walkToPaywall()
        assertEquals("Spanish", settings.getFromLanguage().languageName)
        // The permission step really requested and granted the notification permission.
        assertEquals(PackageManager.PERMISSION_GRANTED,
            RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue(host.find("Yearly \$39.99") != null)
        // After recreation the paywall must still hold exactly one PaywallUiFragment, not a second
        // one added on top of the restored one.
        host.top.recreate()
        host.settle()
        assertEquals(1, (host.top as PaywallActivity).supportFragmentManager.fragments.count { it is PaywallUiFragment })

        host.click("Yearly \$39.99")
        // With the unpaid billing, the purchase error text reaches the user as a toast and no
        // subscription is saved.
        assertEquals("The purchase was not paid", latestToast())
        assertFalse(settings.isSubscribed)

        // Reaching Home sets the onboarding flag through HomeViewModel's init.
        assertTrue(host.click("Close") is HomeActivity)
        assertTrue(settings.isOnboardingShown())

        host.finishAll()
        // With onboarding shown and ads not removed, SplashViewModel now picks PAYWALL instead of
        // ONBOARDING.
        assertTrue(host.launch() is PaywallActivity)
    }

    @Test
    fun paidPurchaseSubscribesAndHidesPremium() {
        // This billing returns its input as a success, so any purchase counts as paid.
        Adapty.billing = Billing { AdaptyResult.Success(it) }
        walkToPaywall()

        // A paid purchase goes straight to Home, where the Premium button is no longer shown.
        assertTrue(host.click("Weekly \$4.99") is HomeActivity)
        assertTrue(settings.isSubscribed)
        assertNull(host.find("Premium"))
    }
}
