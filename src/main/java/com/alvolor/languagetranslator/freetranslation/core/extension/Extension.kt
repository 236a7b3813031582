/*
 * Holds the time of the last back-press warning that checkExit uses.
 */
package com.alvolor.languagetranslator.freetranslation.core.extension

object Extension {
    var backPressedTime: Long = 0
}
