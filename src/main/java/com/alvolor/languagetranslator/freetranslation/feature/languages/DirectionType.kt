/*
 * Which side of a language pair a choice is for: source or target.
 */
package com.alvolor.languagetranslator.freetranslation.feature.languages

enum class DirectionType {
    FROM, TO
}
