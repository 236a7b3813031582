/*
 * Holds one conversation exchange: the original message, its translation, and a DirectionType
 * value.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType

data class ConversationMessageModel(
    val message: String,
    val translation: String,
    val direction: DirectionType
)
