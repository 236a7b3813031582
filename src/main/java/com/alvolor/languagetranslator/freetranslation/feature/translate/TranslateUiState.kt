package com.alvolor.languagetranslator.freetranslation.feature.translate

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * translation holds the phrase and its translation until the screen has opened the results.
 */
data class TranslateUiState(
    val isLoading: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val isMicEnabled: Boolean = false,
    val isSpeakerEnabled: Boolean = false,
    val translation: Pair<String, String>? = null,
    val errorString: String? = null,
    val errorId: Int? = null
)
