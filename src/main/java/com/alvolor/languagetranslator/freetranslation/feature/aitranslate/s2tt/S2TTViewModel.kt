/*
 * Holds the state of a speech-to-text translation screen. It loads the stored source and target
 * languages, prepares an audio file path for recording, and sends that file to the AI translator.
 * Every action launches in viewModelScope and writes copied state into one MutableStateFlow, which
 * is exposed read-only. One-shot signals (inputReady, translatedText, errorString, errorId) stay
 * set until the matching handled call clears them.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.s2tt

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

class S2TTViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val aiTranslatorRepository: AiTranslatorRepository,
    private val fileRepository: FileRepository
) : ViewModel() {

    /**
     * All changes go through update with copy, so each action replaces the whole state in one
     * step.
     */
    private val _uiState = MutableStateFlow(S2TTUiState())
    val uiState: StateFlow<S2TTUiState>
        get() = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Until this coroutine finishes, the language fields keep the S2TTUiState defaults,
            // which is why the other methods fall back to AiLanguages defaults when a language is
            // null.
            val from = languageRepository.getInputTextLanguage()
            val to = languageRepository.getTargetTextLanguage()
            _uiState.update { it.copy(fromLanguage = from, toLanguage = to) }
        }
    }

    fun createTempFile() {
        viewModelScope.launch {
            // Only the first successful call makes a file; later calls keep that path and don't
            // raise inputReady again.
            if (uiState.value.inputAudio != null) return@launch
            // If createRandomFile returns null, inputAudio stays null and inputReady is not
            // raised, so a later call tries again.
            val inputAudio = fileRepository.createRandomFile(FileType.INPUT_AUDIO)?.absolutePath
            _uiState.update {
                it.copy(
                    inputAudio = inputAudio,
                    inputReady = inputAudio != null
                )
            }
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // These fallbacks cover state read before init has stored the repository languages.
            val inputLanguage = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val targetLanguage = uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault

            // Swapping is only allowed when each language is available on the other side
            val isTargetMissingLanguageFrom = languageRepository.getTargetTextLanguages()
                .none { it.languageName == inputLanguage.languageName }
            // If the input list has no entry named like the target language, the swap is refused
            // with languages_swap_denied and nothing is written to the repository.
            val isInputContainsLanguageTarget = languageRepository.getInputTextLanguages()
                .firstOrNull { it.languageName == targetLanguage.languageName } != null
            if (isTargetMissingLanguageFrom || !isInputContainsLanguageTarget) {
                _uiState.update { it.copy(errorId = R.string.languages_swap_denied) }
                return@launch
            }
            // Both repository writes finish before the state shows the swapped pair.
            languageRepository.setInputTextLanguage(targetLanguage)
            languageRepository.setTargetTextLanguage(inputLanguage)
            _uiState.update { it.copy(fromLanguage = targetLanguage, toLanguage = inputLanguage) }
        }
    }

    /**
     * Any direction other than FROM updates the target language, and the language is not checked
     * against either list.
     */
    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            if (directionType == DirectionType.FROM) {
                languageRepository.setInputTextLanguage(language)
                _uiState.update { it.copy(fromLanguage = language) }
            } else {
                languageRepository.setTargetTextLanguage(language)
                _uiState.update { it.copy(toLanguage = language) }
            }
        }
    }

    fun translate() {
        viewModelScope.launch {
            // When offline, isLoading is never set, and the error is reported as a resource id
            // rather than as text.
            if (!hasNetworkConnectionUseCase()) {
                _uiState.update { it.copy(errorId = R.string.turn_on_internet) }
                return@launch
            }
            // isLoading stays true until one of the result branches below resets it.
            _uiState.update { it.copy(isLoading = true) }
            val language = uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault
            // If no temp file was created, inputAudio is null and an empty path is sent.
            val result = aiTranslatorRepository.translateS2TT(
                inputAudioFilePath = uiState.value.inputAudio.orEmpty(),
                targetLanguageText = language.languageName
            )
            // A success also clears any earlier errorString, but errorId is left as it was.
            if (result.isSuccess) {
                _uiState.update {
                    it.copy(isLoading = false, translatedText = result.getOrThrow(), errorString = null)
                }
            }
            // On failure, errorString takes the exception message, which may be null, so only the
            // reset of isLoading may be visible.
            result.exceptionOrNull()?.let { error ->
                _uiState.update { it.copy(isLoading = false, errorString = error.message) }
            }
        }
    }

    /**
     * Clearing inputReady leaves inputAudio set, so createTempFile will not make a new file
     * afterwards.
     */
    fun onInputHandled() {
        viewModelScope.launch { _uiState.update { it.copy(inputReady = false) } }
    }

    /**
     * Clearing translatedText stops the same result from being delivered again.
     */
    fun onTranslationHandled() {
        viewModelScope.launch { _uiState.update { it.copy(translatedText = null) } }
    }

    /**
     * Errors reported from outside this class share the errorString channel with translation
     * failures.
     */
    fun handleError(error: String) {
        viewModelScope.launch { _uiState.update { it.copy(errorString = error) } }
    }

    /**
     * Clears the text and resource-id error channels together.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = null, errorId = null) }
        }
    }
}
