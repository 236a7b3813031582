/*
 * Holds the state of a speech-to-speech translation screen and exposes it as a read-only StateFlow
 * for the UI to observe. On creation it loads the saved source and target languages. Later
 * language changes are written to the repository first and then copied into state. createTempFile
 * prepares the recording path, and translate sends that path with the target language name to the
 * translator repository, storing the returned audio path, amplitudes and tick duration. The
 * one-shot signals inputReady, translationReady, errorId and errorString stay set until the
 * matching handled method clears them.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2st

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.FileRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class S2STViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val aiTranslatorRepository: AiTranslatorRepository,
    private val fileRepository: FileRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(S2STUiState())
    /**
     * Callers only get a read-only view, so every change goes through _uiState.update inside this
     * class.
     */
    val uiState: StateFlow<S2STUiState> get() = _uiState.asStateFlow()

    init {
        // This runs asynchronously, so fromLanguage and toLanguage are null until it finishes;
        // swapLanguages and translate fall back to the AiLanguages defaults in that window.
        viewModelScope.launch {
            val fromLanguage = languageRepository.getInputTextLanguage()
            val toLanguage = languageRepository.getTargetSpeechLanguage()
            _uiState.update {
                it.copy(
                    fromLanguage = fromLanguage,
                    toLanguage = toLanguage
                )
            }
        }
    }

    fun createTempFile() {
        viewModelScope.launch {
            // Only one input file is created per screen state: once a path is set, later calls
            // neither create a new file nor set inputReady again.
            if (uiState.value.inputAudio != null) return@launch
            // If no file is created, inputAudio stays null and inputReady is false, so a later
            // call tries again.
            val file = fileRepository.createRandomFile(FileType.INPUT_AUDIO)
            _uiState.update {
                it.copy(inputAudio = file?.absolutePath, inputReady = file != null)
            }
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            val fromLanguage = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val toLanguage = uiState.value.toLanguage ?: AiLanguages.targetSpeechLanguageDefault

            // Each language must be available on the opposite side for a swap to be allowed
            val isSwapDenied = (languageRepository.getTargetSpeechLanguages().find { it.languageName == fromLanguage.languageName } == null)
                    .or(languageRepository.getInputTextLanguages().find { it.languageName == toLanguage.languageName } == null)

            // For example, if the current source language is missing from the target speech list,
            // nothing is persisted and only errorId is set.
            if (isSwapDenied) {
                _uiState.update {
                    it.copy(errorId = R.string.languages_swap_denied)
                }
            } else {
                // The swapped pair is persisted before the single state update, so the stored and
                // shown languages end up matching.
                languageRepository.setInputTextLanguage(toLanguage)
                languageRepository.setTargetSpeechLanguage(fromLanguage)
                _uiState.update {
                    it.copy(
                        fromLanguage = toLanguage,
                        toLanguage = fromLanguage
                    )
                }
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Any direction other than FROM is treated as the target side.
            if (directionType == DirectionType.FROM) {
                languageRepository.setInputTextLanguage(language)
                _uiState.update { it.copy(fromLanguage = language) }
            } else {
                languageRepository.setTargetSpeechLanguage(language)
                _uiState.update { it.copy(toLanguage = language) }
            }
        }
    }

    fun translate() {
        viewModelScope.launch {
            // Checked before isLoading is set, so going offline never leaves the state stuck
            // in translating.
            if (hasNetworkConnectionUseCase().not()) {
                _uiState.update { it.copy(errorId = R.string.turn_on_internet) }
                return@launch
            }

            _uiState.update { it.copy(isLoading = true) }

            // A missing input path is passed as an empty string. On failure isLoading is cleared
            // and errorString takes the error message, which overwrites any earlier error text
            // even when the message is null.
            aiTranslatorRepository.translateS2ST(
                inputAudioFilePath = uiState.value.inputAudio ?: "",
                targetLanguageWithSpeech = (uiState.value.toLanguage ?: AiLanguages.targetSpeechLanguageDefault).languageName,
            ).onSuccess { (audio, amps, tickDuration) ->
                uiState.value.outputAudio?.let { fileRepository.deleteFile(it) }
                // translationReady stays true until onTranslationHandled, so the UI reacts to each
                // result once.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        amps = amps,
                        tickDuration = tickDuration,
                        outputAudio = audio,
                        translationReady = true
                    )
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isLoading = false, errorString = error.message) }
            }
        }
    }

    /**
     * Each handled method clears its flag in a launched coroutine, so the change lands after the
     * call returns.
     */
    fun onInputHandled() {
        viewModelScope.launch { _uiState.update { it.copy(inputReady = false) } }
    }

    fun onTranslationHandled() {
        viewModelScope.launch { _uiState.update { it.copy(translationReady = false) } }
    }

    /**
     * The UI can report its own error text here; onErrorHandled clears it together with errorId.
     */
    fun handleError(error: String) {
        viewModelScope.launch { _uiState.update { it.copy(errorString = error) } }
    }

    fun onErrorHandled() {
        viewModelScope.launch { _uiState.update { it.copy(errorString = null, errorId = null) } }
    }
}
