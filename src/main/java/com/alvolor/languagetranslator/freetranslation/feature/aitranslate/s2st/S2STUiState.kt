/*
 * Holds one read-only snapshot of the screen's state: loading and readiness flags, input and
 * output audio, amplitude samples, chosen languages, and an error as text or id.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2st

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Each default describes an idle screen with no audio, languages or error yet.
 */
data class S2STUiState(
    val isLoading: Boolean = false,
    val inputAudio: String? = null,
    val inputReady: Boolean = false,
    val amps: List<Int> = emptyList(),
    val tickDuration: Int = 20,
    val outputAudio: String? = null,
    val translationReady: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val errorString: String? = null,
    val errorId: Int? = null
)
