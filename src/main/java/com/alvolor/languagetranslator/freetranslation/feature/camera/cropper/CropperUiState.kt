/*
 * Immutable state for the crop screen: recognized text, a translated string pair, language pair,
 * loading flag and error.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cropper

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * An error can be held as text in errorString or as an Int in errorId.
 */
data class CropperUiState(
    val isLoading: Boolean = false,
    val recognizedText: String? = null,
    val translation: Pair<String, String>? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val errorString: String? = null,
    val errorId: Int? = null
)
