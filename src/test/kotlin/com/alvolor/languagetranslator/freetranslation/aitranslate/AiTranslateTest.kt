package com.alvolor.languagetranslator.freetranslation.aitranslate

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
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AiTranslateTest : AppTest() {
    private fun open(mode: String) {
        host.launch(HomeActivity::class.java)
        host.click("AI translate")
        host.click(mode)
    }

    private fun choose(shown: String, language: String) {
        host.click(shown)
        val list = host.find("Choose a language")!!.rootView.findViewById<RecyclerView>(R.id.languages_recycler_view)!!
        fun item() = list.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == language }
        while (item() == null) list.scrollBy(0, list.height / 2).also { host.idle() }
        item()!!.performClick()
        host.click("Continue")
    }

    private fun text(id: Int) = host.top.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun textToTextShowsTheTranslationAndRetranslatesOnANewTarget() {
        open("Text to text")
        choose("French", "Spanish")
        host.top.findViewById<EditText>(R.id.phrase)!!.setText("Where is the hotel?")
        host.click("Translate")
        host.waitUntil { text(R.id.translation) == "Dónde es el hotel?" }

        choose("Spanish", "English")
        host.waitUntil { text(R.id.translation) == "Where is the hotel?" }
        assertEquals("English (English)", text(R.id.translation_language))
    }

    private fun advance(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        host.settle()
    }

    private fun say(text: String) {
        host.click("Keyboard")
        val input = host.top.findViewById<EditText>(R.id.input_message)!!
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun textToSpeechPlaysTheReturnedSpeech() {
        open("Text to speech")
        choose("French", "Spanish")
        say("Where is the hotel?")
        host.waitUntil { host.find("Play") != null }

        host.click("Play")
        advance(1100)
        assertEquals("00:01", text(R.id.time_current))
        host.click("Play")
        advance(1000)
        assertEquals("00:01", text(R.id.time_current))
        host.click("Back 15 seconds")
        assertEquals("00:00", text(R.id.time_current))
        host.click("Forward 15 seconds")
        assertEquals("00:01", text(R.id.time_current))
    }

    @Test
    fun textToSpeechShowsAnErrorWhenTheServerIsDown() {
        System.setProperty("seamless.m4t.url", "http://127.0.0.1:1/")
        open("Text to speech")
        say("Where is the hotel?")
        host.waitUntil { latestToast()?.startsWith("Failed to connect") == true }
        assertNull(host.find("Play"))
    }
}
