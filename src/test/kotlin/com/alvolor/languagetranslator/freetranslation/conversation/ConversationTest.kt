/*
 * Tests the two-sided conversation screen. A message is typed into the activity's single input
 * after tapping one side's keyboard button, and each side's shown texts are read back. The first
 * test checks that a message appears on both sides, as the original on one side and the
 * translation on the other, and that this still holds after swapping languages. The second test
 * checks that, before a target language is chosen, a toast with a 400 error appears and nothing is
 * added, and that translation works once Spanish is chosen.
 */
package com.alvolor.languagetranslator.freetranslation.conversation

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.views.ConversationView
import com.alvolor.languagetranslator.freetranslation.feature.conversation.ConversationActivity
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationTest : AppTest() {
    private val activity get() = host.top as ConversationActivity

    /**
     * Opens the keyboard for the given side, fills the shared input and sends it with the Done
     * action. The settles let the UI apply each step before the next one.
     */
    private fun say(side: ConversationView, text: String) {
        side.kbdButton.performClick()
        host.settle()
        activity.binding.inputMessage.setText(text)
        activity.binding.inputMessage.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.settle()
    }

    private fun messages(side: ConversationView): List<String> = texts(side)

    /**
     * Collects non-blank texts depth first in layout order and skips views that are not shown, so
     * hidden or empty views don't count. For example, a side showing two bubbles yields their two
     * texts in screen order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun messagesOfBothSidesShowTranslatedOnBothSides() {
        host.launch(HomeActivity::class.java)
        host.click("Conversation")
        host.click(R.id.language_to)
        host.click("Spanish")
        host.click("Continue")

        say(activity.binding.toConversation, "The house is big.")
        host.waitUntil { messages(activity.binding.fromConversation).isNotEmpty() }
        say(activity.binding.fromConversation, "El perro es grande.")
        // Once the reply is translated, each side lists both messages in the order they were said,
        // each in that side's language.
        host.waitUntil { messages(activity.binding.toConversation).size == 2 }
        assertEquals(listOf("The house is big.", "The dog is big."), messages(activity.binding.toConversation))
        assertEquals(listOf("La casa es grande.", "El perro es grande."), messages(activity.binding.fromConversation))

        host.click(R.id.swap_button)
        say(activity.binding.toConversation, "El gato es pequeño.")
        host.waitUntil { messages(activity.binding.toConversation).size == 3 }
        assertEquals("The cat is small.", messages(activity.binding.fromConversation).last())
    }

    @Test
    fun pairWithoutTranslatorShowsTheErrorAndGoesOn() {
        host.launch(HomeActivity::class.java)
        host.click("Conversation")
        say(activity.binding.toConversation, "The house is big.")
        host.waitUntil { latestToast()?.contains("400") == true }
        // The failed message leaves no bubble behind on the side it was said on.
        assertEquals(emptyList<String>(), messages(activity.binding.toConversation))

        host.click(R.id.language_to)
        host.click("Spanish")
        host.click("Continue")
        say(activity.binding.toConversation, "The house is big.")
        host.waitUntil { messages(activity.binding.fromConversation) == listOf("La casa es grande.") }
    }
}
