/*
 * Walks through the phrasebook from the home screen. The test checks that every category is
 * listed, opens Bar and swaps the pair to French to English. It then opens a phrase, checks its
 * result screen, speaks and copies it, and returns home with Done.
 */
package com.alvolor.languagetranslator.freetranslation.phrasebook

import android.content.ClipboardManager
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.PhrasebookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

class PhrasebookTest : AppTest() {
    @Test
    fun categoryPhrasesSwapAndResultListenCopy() {
        host.launch(HomeActivity::class.java)
        assertTrue(host.click("Phrasebook") is PhrasebookActivity)
        listOf("Essentials", "While travelling", "Medical", "Hotel", "Restaurant", "Bar", "Store", "Work", "Time")
            .forEach { assertNotNull(it, host.find(it)) }

        host.click("Bar")
        // dropWhile anchors on the first language label, so the check ignores whatever texts come
        // before it on screen.
        assertEquals(listOf("English", "French", "At the bar", "A beer, please."),
            host.texts().dropWhile { it != "English" }.take(4))
        host.click("Swap languages")
        // After the swap the list shows French phrases, so the English one is gone.
        assertNull(host.find("A beer, please."))

        host.click("Santé !")
        assertEquals(listOf("French", "English", "Santé !", "English (English)", "Cheers!"),
            host.texts().dropWhile { it != "French" }.take(5))
        host.click("Listen to the translation")
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Listening speaks the English translation with an English voice; comparing a pair shows
        // both values if either is wrong.
        assertEquals("Cheers!" to "en", tts.lastSpokenText to tts.currentLanguage.language)
        host.click("Copy the phrase")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // Copy puts the French source phrase, not the translation, on the clipboard.
        assertEquals("Santé !", clipboard.primaryClip!!.getItemAt(0).text)

        assertTrue(host.click("Done") is HomeActivity)
    }
}
