/*
 * Immutable snapshot with the same fields and defaults as T2TTUiState plus two speaker flags, both
 * false by default, so the no-argument constructor gives an idle, empty state with both speakers
 * disabled.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.results

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

data class T2TTResultsUiState(
    val isLoading: Boolean = false,
    val inputMessage: String = "",
    val outputMessage: String? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val isInputSpeakerEnabled: Boolean = false,
    val isOutputSpeakerEnabled: Boolean = false,
    val errorString: String? = null,
    val errorId: Int? = null
)
