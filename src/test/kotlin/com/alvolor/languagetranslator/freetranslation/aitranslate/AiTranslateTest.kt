/*
 * Exercises the four AI translate modes, each opened from Home. The helpers pick languages by
 * scrolling the chooser, read text views by id, move Robolectric's main-looper clock, type input
 * through the keyboard field, and make the microphone read a generated speech file. The speech
 * tests record by moving the clock until the expected result appears. A final test checks how the
 * screen reacts when the record-audio permission is denied, granted and then revoked.
 */
package com.alvolor.languagetranslator.freetranslation.aitranslate

import android.Manifest
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import stubs.server.Tools

class AiTranslateTest : AppTest() {
    /**
     * The launch starts at HomeActivity directly, skipping the splash, onboarding and paywall
     * routing.
     */
    private fun open(mode: String) {
        host.launch(HomeActivity::class.java)
        host.click("AI translate")
        host.click(mode)
    }

    /**
     * The shown name is the language currently displayed, and clicking it opens the chooser
     * dialog, found by its title. The list then scrolls by half its height per step until a row
     * titled exactly with the language appears, for example 400 px at a time for an 800 px list.
     */
    private fun choose(shown: String, language: String) {
        host.click(shown)
        val list = host.find("Choose a language")!!.rootView.findViewById<RecyclerView>(R.id.languages_recycler_view)!!
        fun item() = list.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == language }
        // idle() lets the RecyclerView lay out the newly scrolled rows before the next lookup.
        while (item() == null) list.scrollBy(0, list.height / 2).also { host.idle() }
        item()!!.performClick()
        host.click("Continue")
    }

    /**
     * Returns null when the current screen has no view with that id.
     */
    private fun text(id: Int) = host.top.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun textToTextShowsTheTranslationAndRetranslatesOnANewTarget() {
        open("Text to text")
        choose("French", "Spanish")
        host.top.findViewById<EditText>(R.id.phrase)!!.setText("Where is the hotel?")
        host.click("Translate")
        // Translation finishes asynchronously, so the test waits for the exact text instead of
        // checking at once.
        host.waitUntil { text(R.id.translation) == "Dónde es el hotel?" }

        // The target now shows "Spanish". Picking English should retranslate the same phrase
        // without another Translate tap.
        choose("Spanish", "English")
        host.waitUntil { text(R.id.translation) == "Where is the hotel?" }
        assertEquals("English (English)", text(R.id.translation_language))
    }

    private fun advance(ms: Long) {
        // idleFor moves the main looper's clock forward by ms and runs every task that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        host.settle()
    }

    private fun say(text: String) {
        host.click("Keyboard")
        val input = host.top.findViewById<EditText>(R.id.input_message)!!
        input.setText(text)
        // The Done action stands in for the user pressing the keyboard's submit key.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun textToSpeechPlaysTheReturnedSpeech() {
        open("Text to speech")
        choose("French", "Spanish")
        say("Where is the hotel?")
        host.waitUntil { host.find("Play") != null }

        host.click("Play")
        // After 1100 ms of playback the clock reads 00:01. The second Play click pauses, so
        // another second leaves it unchanged.
        advance(1100)
        assertEquals("00:01", text(R.id.time_current))
        host.click("Play")
        advance(1000)
        assertEquals("00:01", text(R.id.time_current))
        host.click("Back 15 seconds")
        assertEquals("00:00", text(R.id.time_current))
        // Forward 15 seconds from 00:00 shows 00:01, not 00:15, so the position stops at the end
        // of the short clip.
        host.click("Forward 15 seconds")
        assertEquals("00:01", text(R.id.time_current))
    }

    @Test
    fun textToSpeechShowsAnErrorWhenTheServerIsDown() {
        // The test points this property at loopback port 1 so the request fails with a connection
        // error, which surfaces as a toast.
        System.setProperty("seamless.m4t.url", "http://127.0.0.1:1/")
        open("Text to speech")
        say("Where is the hotel?")
        host.waitUntil { latestToast()?.startsWith("Failed to connect") == true }
        assertNull(host.find("Play"))
    }

    /**
     * Writes spoken English to a temp WAV file, deleted when the JVM exits, and sets the property
     * the microphone reads from. It returns the file.
     */
    private fun speak(words: String) = File.createTempFile("microphone", ".wav").also {
        it.deleteOnExit()
        Tools.speak(words, "en", it)
        System.setProperty("microphone.wav", it.path)
    }

    /**
     * Records until done, moving the clock the microphone and the recorder's ticks run on.
     */
    private fun recordUntil(done: () -> Boolean) {
        host.click("Speak")
        // Each check first moves the clock by 500 ms and then evaluates done, so the limit bounds
        // the number of clock steps as well as the waiting.
        host.waitUntil(30000) { advance(500).let { done() } }
    }

    @Test
    fun speechToTextShowsTheHeardWordsTranslated() {
        val speech = speak("where is the hotel")
        open("Speech to text")
        choose("French", "Spanish")
        // The expected text comes from recognizing and translating the same file with the same
        // tools, so it follows whatever those tools produce instead of a fixed string.
        val heard = Tools.translate(Tools.recognize(speech), "eng-spa")
        recordUntil { heard in host.texts() }
    }

    @Test
    fun speechToSpeechPlaysTheReturnedSpeech() {
        speak("where is the hotel")
        open("Speech to speech")
        choose("French", "Spanish")
        recordUntil { host.find("Play") != null }

        host.click("Play")
        advance(1100)
        assertEquals("00:01", text(R.id.time_current))
    }

    @Test
    fun speechToTextNeedsTheRecordAudioPermission() {
        // Without granted permissions, the screen shows its denial message in place of the Speak
        // button.
        host.grantPermissions = false
        open("Speech to text")
        assertNotNull(host.find("The permission was not granted."))
        assertNull(host.find("Speak"))

        // Granted in the system settings, then taken back while the screen is away.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        application.grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Opening the mode again after the grant shows Speak. After the denial, recreation hides
        // it again and shows the mode button instead.
        host.click("Speech to text")
        assertNotNull(host.find("Speak"))
        application.denyPermissions(Manifest.permission.RECORD_AUDIO)
        host.top.recreate()
        host.settle()
        assertNull(host.find("Speak"))
        assertNotNull(host.find("Speech to text"))
    }
}
