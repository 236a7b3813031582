/*
 * Immutable state for the camera results screen, with defaults for not loading, no translation, no
 * languages, both speakers off and no error. The translation is held as a pair of strings, and an
 * error may be given as text or as a numeric id.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.results

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import kotlin.Pair

data class CameraResultsUiState(
    val isLoading: Boolean = false,
    val translation: Pair<String, String>? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val isInputSpeakerEnabled: Boolean = false,
    val isOutputSpeakerEnabled: Boolean = false,
    val errorString: String? = null,
    val errorId: Int? = null
)
