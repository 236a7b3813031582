/*
 * Checks the two launch routes. A fresh store opens onboarding. With the flag written into TinyDB
 * beforehand, launch goes to the paywall instead, which shows the onboarding check passes, and
 * Close then reaches a Home with all five feature cards and both top buttons.
 */
package com.alvolor.languagetranslator.freetranslation

import com.alvolor.languagetranslator.freetranslation.core.utils.TinyDB
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.PaywallActivity
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.feature.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class StartTest : AppTest() {
    @Test
    fun firstStartOpensOnboarding() {
        assertTrue(host.launch() is OnboardingActivity)
    }

    @Test
    fun laterStartGoesThroughPaywallToHome() {
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).putBoolean("sub_screen_one_time", true)

        assertTrue(host.launch() is PaywallActivity)
        assertTrue(host.click("Close") is HomeActivity)
        val texts = host.texts()
        listOf("Translate", "Conversation", "AI translate", "Camera", "Phrasebook").forEach {
            assertTrue(it, it in texts)
        }
        // Filtering the expected list means a failure shows which of the two buttons is missing,
        // not just that one is.
        assertEquals(listOf("Premium", "Settings"), listOf("Premium", "Settings").filter { host.find(it) != null })
    }
}
