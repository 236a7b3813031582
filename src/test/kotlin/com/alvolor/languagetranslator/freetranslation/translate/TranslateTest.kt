/*
 * Tests the text translation screen opened from home. It covers translating typed text into
 * Spanish, copying and listening to the result, re-translating after a swap, and dictation through
 * the speech recognition intent. It also covers how the long input hands scrolling back to the
 * screen, the empty-input rule on the translate button, and the offline and server error toasts.
 * chooseLanguage takes the id of the side to change and confirms the picker with Continue. type
 * sets the text directly, and the enabled checks read the button right after each change.
 */
package com.alvolor.languagetranslator.freetranslation.translate

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.views.NestedEditText
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

class TranslateTest : AppTest() {
    private fun openTranslate() {
        host.launch(HomeActivity::class.java)
        host.click("Translate")
    }

    private fun type(text: String) = host.view<TextView>(R.id.input_message).setText(text)

    private fun chooseLanguage(side: Int, language: String) {
        host.click(side)
        host.click(language)
        host.click("Continue")
    }

    @Test
    fun translatesTypedTextAndRetranslatesOnLanguageChange() {
        openTranslate()
        chooseLanguage(R.id.language_to, "Spanish")
        type("The house is big.")
        host.click(R.id.translate_button)
        host.waitUntil { host.find("La casa es grande.") != null }

        host.click(R.id.result_copy_clip_button)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals("La casa es grande.", clipboard.primaryClip!!.getItemAt(0).text)

        host.click(R.id.result_listen_button)
        assertEquals("La casa es grande.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        // After the swap the target is English: the input keeps its English text and the
        // re-translation shows the same sentence.
        host.click(R.id.swap_button)
        host.waitUntil { host.view<TextView>(R.id.translation).text.toString() == "The house is big." }
        assertEquals("English (English)", host.view<TextView>(R.id.translation_language).text.toString())
        assertEquals("The house is big.", host.view<TextView>(R.id.input_message).text.toString())

        assertTrue(host.click("Done") is HomeActivity)
    }

    @Test
    fun dictationFillsTheInput() {
        openTranslate()
        host.click(R.id.mic_button)
        // The mic click starts a speech recognition intent that asks for US English.
        val dictation = host.startedIntents.last()
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, dictation.action)
        assertEquals("en-US", dictation.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        // Robolectric records the start-for-result request. Feeding RESULT_OK with one result back
        // into the activity imitates the recogniser's answer, which must land in the input.
        val activity = host.top
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Where is the hotel")))
        host.settle()
        assertEquals("Where is the hotel", host.view<TextView>(R.id.input_message).text.toString())
    }

    @Test
    fun longInputScrolledToItsEndHandsScrollingBackToTheScreen() {
        openTranslate()
        type((1..40).joinToString("\n") { "Line $it" })
        val input = host.view<NestedEditText>(R.id.input_message)
        val screen = input.parent as ViewGroup
        // Forty lines overflow the field, so a down touch makes it ask its parent not to
        // intercept, and the field scrolls itself.
        input.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(shadowOf(screen).disallowInterceptTouchEvent)

        // The keyboard opens: the field is measured shorter before that layout is applied.
        val height = input.height / 2
        input.measure(exactly(input.width), exactly(height))
        input.layout(input.left, input.top, input.right, input.top + height)
        // Scrolls to content height minus visible height, which shows the last line. For example,
        // content of 800 and a height of 200 gives scrollY 600. At that end the field hands
        // touches back to the parent.
        input.scrollTo(0, input.layout.height + input.totalPaddingTop + input.totalPaddingBottom - height)
        assertFalse(shadowOf(screen).disallowInterceptTouchEvent)
    }

    /**
     * An exact MeasureSpec forces the field to measure to precisely the given size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun emptyInputKeepsTranslateDisabled() {
        openTranslate()
        assertFalse(host.view<TextView>(R.id.translate_button).isEnabled)
        type("Hello")
        assertTrue(host.view<TextView>(R.id.translate_button).isEnabled)
        // Whitespace-only text counts as empty, so the button is disabled again.
        type("   ")
        assertFalse(host.view<TextView>(R.id.translate_button).isEnabled)
    }

    @Test
    fun offlineShowsTurnOnInternet() {
        openTranslate()
        type("The house is big.")
        // Going offline after typing makes the translate click toast the turn-on-internet string.
        host.setOnline(false)
        host.click(R.id.translate_button)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.turn_on_internet), latestToast())
    }

    @Test
    fun pairWithoutTranslatorShowsTheServerError() {
        openTranslate()
        type("The house is big.")
        host.click(R.id.translate_button)
        // No language was chosen, so the default pair has no translator, and the server's error
        // reaches a toast carrying the 400 status.
        host.waitUntil { latestToast()?.contains("400") == true }
    }
}
