/*
 * Keeps the live camera screen's state in one StateFlow that the UI observes and changes through
 * this class's methods. On creation, it loads the source and target languages and then the saved
 * flash mode. Language and flash changes are written to the repositories before the state shows
 * them. The photo URI and error are one-shot values: they stay set until the matching handled call
 * clears them.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageToDefault
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraLiveViewModel(
    private val settingsRepository: SettingsRepository,
    private val languageRepository: LanguageRepository
) : ViewModel() {

    /**
     * Only this class writes to the mutable flow; the UI gets a read-only view through uiState.
     */
    private val _uiState = MutableStateFlow(CameraLiveUiState())
    val uiState: StateFlow<CameraLiveUiState>
        get() = _uiState.asStateFlow()

    init {
        // Languages load before the flash mode in the same coroutine, so state reflects them in
        // that order.
        viewModelScope.launch {
            updateLanguages()
            _uiState.update {
                it.copy(flashMode = settingsRepository.getFlashMode())
            }
        }
    }

    private suspend fun updateLanguages() {
        // The update lambda may run more than once if state changes at the same time, which
        // repeats the repository reads.
        _uiState.update {
            it.copy(
                fromLanguage = languageRepository.getLanguageFrom(),
                toLanguage = languageRepository.getLanguageTo()
            )
        }
    }

    /**
     * Re-reads the stored languages into state without touching the flash mode or other fields.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // A missing language falls back to its default, so both stored values are set after a
            // swap. For example, with from unset and to X, the stored from becomes X and the
            // stored to becomes the default source.
            val from = uiState.value.fromLanguage ?: getLanguageFromDefault()
            val to = uiState.value.toLanguage ?: getLanguageToDefault()

            languageRepository.setLanguageFrom(to)
            languageRepository.setLanguageTo(from)

            _uiState.update {
                it.copy(
                    fromLanguage = to,
                    toLanguage = from
                )
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Any direction other than FROM is treated as the target language.
            if (directionType == DirectionType.FROM) {
                languageRepository.setLanguageFrom(language)
                _uiState.update { it.copy(fromLanguage = language) }
            } else {
                languageRepository.setLanguageTo(language)
                _uiState.update { it.copy(toLanguage = language) }
            }
        }
    }

    fun showProgress(value: Boolean) {
        // Unlike the other setters, this updates state at once on the caller's thread, with no
        // coroutine.
        _uiState.update {
            it.copy(isLoading = value)
        }
    }

    fun toggleFlashMode() {
        viewModelScope.launch {
            val currentMode = uiState.value.flashMode
            // Cycles the flash mode auto -> on -> off -> auto
            val newMode = when (currentMode) {
                ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
                else -> ImageCapture.FLASH_MODE_AUTO
            }
            // Any other mode, including an unexpected stored value, wraps to auto; the
            // new mode is saved before it is shown.
            settingsRepository.setFlashMode(newMode)
            _uiState.update { it.copy(flashMode = newMode) }
        }
    }


    fun handleError(error: String) {
        viewModelScope.launch {
            // The message stays in state until onErrorHandled clears it.
            _uiState.update { it.copy(error = error) }
        }
    }

    //----handle photo-----
    fun handlePhoto(uri: Uri) {
        viewModelScope.launch {
            // The URI is kept as a string and stays in state until onPhotoHandled clears it.
            _uiState.update { it.copy(photoUri = uri.toString()) }
        }
    }

    fun onPhotoHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(photoUri = null) }
        }
    }

    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(error = null) }
        }
    }
}
