/*
 * Immutable screen state for turning input audio into translated text; since every field is a val,
 * a change needs a new instance, e.g. via copy().
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2tt

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Defaults give the idle start: not loading, input not ready, nothing translated, no languages, no
 * error.
 */
data class S2TTUiState(
    val isLoading: Boolean = false,
    val inputAudio: String? = null,
    val inputReady: Boolean = false,
    val translatedText: String? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val errorString: String? = null,
    val errorId: Int? = null,
)
