/*
 * Immutable screen state for a two-language conversation view, covering loading, the latest
 * translation, both selected languages, per-side speaker and mic toggles, and an error.
 */
package com.alvolor.languagetranslator.freetranslation.feature.conversation

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType

/**
 * translation pairs two strings with a DirectionType and is null until set; errorString and
 * errorId are independent, so either, both or neither may hold a value.
 */
data class ConversationUiState(
    val isLoading: Boolean = false,
    val translation: Triple<String, String,DirectionType>? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val isSpeakerFromEnabled: Boolean = false,
    val isMicFromEnabled: Boolean = false,
    val isSpeakerToEnabled: Boolean = false,
    val isMicToEnabled: Boolean = false,
    val errorString: String? = null,
    val errorId: Int? = null
)
