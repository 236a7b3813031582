/*
 * Holds the state of a text-to-text AI translation screen, connecting language choice in
 * LanguageRepository with translation through AiTranslatorRepository. All screen data lives in one
 * immutable T2TTUiState inside a MutableStateFlow, and every public method launches a coroutine in
 * viewModelScope that replaces it with a copy. Language changes are written to the repository as
 * well as to state, so updateLanguages can reload them. Errors reach the UI as a string resource
 * id (errorId) or a message (errorString), and the UI clears them with onErrorHandled.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class T2TTViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val aiTranslatorRepository: AiTranslatorRepository,
) : ViewModel() {

    /**
     * The only mutable state here; the UI sees it read-only through uiState, and every change goes
     * through update with copy.
     */
    private val _uiState = MutableStateFlow(T2TTUiState())
    val uiState: StateFlow<T2TTUiState> = _uiState.asStateFlow()

    init {
        // Languages load asynchronously, so fromLanguage and toLanguage can still be null when a
        // method runs, which is why swapLanguages and translate fall back to AiLanguages defaults.
        viewModelScope.launch { updateLanguages() }
    }

    private suspend fun updateLanguages() {
        _uiState.update {
            it.copy(
                fromLanguage = languageRepository.getInputTextLanguage(),
                toLanguage = languageRepository.getTargetTextLanguage(),
            )
        }
    }

    /**
     * Reloads both languages from the repository, overwriting whatever the state currently holds.
     */
    fun getLanguages() {
        viewModelScope.launch { updateLanguages() }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            val fromCur = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val toCur = uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault
            // True when the current source language is absent from the target list;
            // isToMissingInInputs checks the opposite direction.
            val isFromMissingInTargets = languageRepository.getTargetTextLanguages()
                .none { lang -> lang.languageName == fromCur.languageName }
            val isToMissingInInputs = languageRepository.getInputTextLanguages()
                .none { lang -> lang.languageName == toCur.languageName }
            // Swapping is only allowed when each language is supported in the opposite direction
            if (isFromMissingInTargets || isToMissingInInputs) {
                // A denied swap changes neither the repository nor the state languages; only
                // errorId is set.
                _uiState.update { it.copy(errorId = R.string.languages_swap_denied) }
                return@launch
            }
            // The repository is written before the state, so both agree afterwards; for example, a
            // pair English to French becomes French to English.
            languageRepository.setInputTextLanguage(toCur)
            languageRepository.setTargetTextLanguage(fromCur)
            _uiState.update { it.copy(fromLanguage = toCur, toLanguage = fromCur) }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Any direction other than FROM is treated as the target language.
            if (directionType == DirectionType.FROM) {
                languageRepository.setInputTextLanguage(language)
                _uiState.update { it.copy(fromLanguage = language) }
            } else {
                languageRepository.setTargetTextLanguage(language)
                _uiState.update { it.copy(toLanguage = language) }
            }
        }
    }

    fun translate(inputMessage: String) {
        viewModelScope.launch {
            // The network check comes before isLoading is set, so an offline attempt never shows a
            // loading state.
            if (!hasNetworkConnectionUseCase()) {
                _uiState.update { it.copy(errorId = R.string.turn_on_internet) }
                return@launch
            }
            _uiState.update { it.copy(isLoading = true) }
            // Languages are read from state when the request starts, so a language change made
            // during the call does not affect this translation.
            val from = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val to = uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault
            val result = aiTranslatorRepository.translateT2TT(
                inputMessage,
                from.languageName,
                to.languageName,
            )
            // On failure, outputMessage and inputMessage keep their previous values and only
            // isLoading and errorString change.
            result.onSuccess { translation ->
                _uiState.update {
                    // inputMessage records the input that produced this translation, and a success
                    // clears any earlier error.
                    it.copy(isLoading = false, inputMessage = inputMessage, outputMessage = translation, errorString = null)
                }
            }.onFailure { e ->
                _uiState.update { it.copy(isLoading = false, errorString = e.message) }
            }
        }
    }

    /**
     * The collector clears outputMessage after consuming it.
     */
    fun onTranslationHandled() {
        viewModelScope.launch { _uiState.update { it.copy(outputMessage = null) } }
    }

    /**
     * Lets a caller surface its own message through the same errorString field that translation
     * failures use.
     */
    fun handleError(error: String) {
        viewModelScope.launch { _uiState.update { it.copy(errorString = error) } }
    }

    fun onErrorHandled() {
        // Clears both error fields together, so a message shown from either source is dismissed by
        // one call.
        viewModelScope.launch { _uiState.update { it.copy(errorString = null, errorId = null) } }
    }
}
