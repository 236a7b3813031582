/*
 * The five roles a chosen language can fill, from phrase book to speech target.
 */
package com.alvolor.languagetranslator.freetranslation.feature.languages

enum class LanguageType {
    PHRASE_BOOK_LANGUAGE,
    NORMAL_LANGUAGE,
    INPUT_TEXT_LANGUAGE,
    TARGET_TEXT_LANGUAGE,
    TARGET_SPEECH_LANGUAGE
}
