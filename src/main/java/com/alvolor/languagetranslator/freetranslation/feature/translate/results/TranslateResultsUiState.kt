package com.alvolor.languagetranslator.freetranslation.feature.translate.results

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * translation is the phrase and its translation shown on the screen.
 */
data class TranslateResultsUiState(
    val isLoading: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val translation: Pair<String, String>? = null,
    val isInputSpeakerEnabled: Boolean = false,
    val isOutputSpeakerEnabled: Boolean = false,
    val errorString: String? = null,
    val errorId: Int? = null
)
