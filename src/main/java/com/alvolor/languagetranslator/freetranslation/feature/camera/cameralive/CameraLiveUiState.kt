package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Every field has a default, so CameraLiveUiState() is the starting state: not loading, no
 * languages, photo or error.
 */
data class CameraLiveUiState(
    val isLoading: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val flashMode: Int = 0,
    val photoUri: String? = null,
    val error: String? = null
)
