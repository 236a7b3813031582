/*
 * Immutable screen state for turning typed text into translated audio, also holding a list of
 * amplitude values and a tick duration that defaults to 20.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2st

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Defaults give the idle start: empty message, no amplitudes, no output audio, translation not
 * ready, no languages, no error.
 */
data class T2STUiState(
    val isLoading: Boolean = false,
    val inputMessage: String = "",
    val amps: List<Int> = emptyList(),
    val tickDuration: Int = 20,
    val outputAudio: String? = null,
    val translationReady: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val errorString: String? = null,
    val errorId: Int? = null,
)
