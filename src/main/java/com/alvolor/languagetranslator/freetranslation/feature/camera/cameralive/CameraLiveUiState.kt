/*
 * Immutable state for the live camera screen: loading flag, language pair, flash setting, captured
 * photo URI and error text.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import androidx.camera.core.ImageCapture
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Every field has a default, so an empty constructor call gives a valid state; flash starts in
 * CameraX automatic mode.
 */
data class CameraLiveUiState(
    val isLoading: Boolean = false,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val flashMode: Int = ImageCapture.FLASH_MODE_AUTO,
    val photoUri: String? = null,
    val error: String? = null
)
