/*
 * Keeps the screen state for a text translation result: the chosen source and target languages,
 * whether a speaker control is available for each, the input and translated text, a loading flag
 * and two kinds of error. Languages are read from LanguageRepository when the view model is
 * created and again on demand. A change of language, by swap or by selection, is first saved to
 * the repository, then copied into the state, then followed by a new translation of the last
 * stored input. Translation goes through AiTranslatorRepository only when
 * HasNetworkConnectionUseCase reports a connection.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.isSpeakerVisible
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class T2TTResultsViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val aiTranslatorRepository: AiTranslatorRepository,
) : ViewModel() {
    /**
     * Only this class writes the state, and every change goes through update with copy, so fields
     * that are not named keep their values.
     */
    private val _uiState = MutableStateFlow(T2TTResultsUiState())
    val uiState: StateFlow<T2TTResultsUiState> = _uiState.asStateFlow()

    init {
        // Loads the saved languages once when the view model is created.
        viewModelScope.launch { updateLanguages() }
    }

    /**
     * Reads both saved languages and sets them in one update together with their speaker flags, so
     * the flags match the languages shown.
     */
    private suspend fun updateLanguages() {
        val inputTextLanguage = languageRepository.getInputTextLanguage()
        val targetTextLanguage = languageRepository.getTargetTextLanguage()
        _uiState.update {
            it.copy(
                fromLanguage = inputTextLanguage,
                toLanguage = targetTextLanguage,
                isInputSpeakerEnabled = isSpeakerVisible(inputTextLanguage.supportedLangCode),
                isOutputSpeakerEnabled = isSpeakerVisible(targetTextLanguage.supportedLangCode),
            )
        }
    }

    /**
     * Reloads both languages from the repository.
     */
    fun getLanguages() {
        viewModelScope.launch { updateLanguages() }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // A null language in the state falls back to the same defaults that translate uses.
            val fromLanguageBefore = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val toLanguageBefore = uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault

            // A swap is only possible if each language is supported on the opposite side
            val isTargetLanguageExists = languageRepository.getTargetTextLanguages().any { it.languageName == fromLanguageBefore.languageName }
            val isInputLanguageExists = languageRepository.getInputTextLanguages().any { it.languageName == toLanguageBefore.languageName }

            // If the swap is denied, nothing is saved and the languages stay as they were; only
            // errorId is set. For example, if the target list holds the old source language but
            // the input list lacks the old target language, the second check fails and the swap
            // stops here.
            if (!isTargetLanguageExists || !isInputLanguageExists) {
                _uiState.update { it.copy(errorId = R.string.languages_swap_denied) }
                return@launch
            }

            // The repository is written before the state, so a later getLanguages call returns the
            // swapped pair.
            languageRepository.setInputTextLanguage(toLanguageBefore)
            languageRepository.setTargetTextLanguage(fromLanguageBefore)
            _uiState.update {
                it.copy(
                    fromLanguage = toLanguageBefore,
                    toLanguage = fromLanguageBefore,
                    isInputSpeakerEnabled = isSpeakerVisible(toLanguageBefore.supportedLangCode),
                    isOutputSpeakerEnabled = isSpeakerVisible(fromLanguageBefore.supportedLangCode)
                )
            }

            // Runs after the state update, so translate reads the swapped languages. It translates
            // the last input kept by a successful translation or by setTranslation.
            translate(uiState.value.inputMessage)
        }
    }

    /**
     * DirectionType.FROM changes the source language, and any other value changes the target
     * language.
     */
    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            if (directionType == DirectionType.FROM) {
                languageRepository.setInputTextLanguage(language)
                _uiState.update {
                    it.copy(
                        fromLanguage = language,
                        isInputSpeakerEnabled = isSpeakerVisible(language.supportedLangCode),
                    )
                }
            } else {
                languageRepository.setTargetTextLanguage(language)
                _uiState.update {
                    it.copy(
                        toLanguage = language,
                        isOutputSpeakerEnabled = isSpeakerVisible(language.supportedLangCode),
                    )
                }
            }
            // Translates again with the new language, while the other side's language and speaker
            // flag stay unchanged.
            translate(uiState.value.inputMessage)
        }
    }

    /**
     * This sets the texts directly, without a network call, and does not touch isLoading or
     * errorString.
     */
    fun setTranslation(inputMessage: String, outputMessage: String) {
        _uiState.update {
            it.copy(inputMessage = inputMessage, outputMessage = outputMessage)
        }
    }

    /**
     * Must be called from a coroutine. It reads the languages from the current state, so any
     * language change must already be in the state before this is called.
     */
    suspend fun translate(inputMessage: String) {
        // Without a connection it sets errorId and returns before isLoading is set, so no loading
        // indicator shows and the texts stay unchanged.
        if (!hasNetworkConnectionUseCase.invoke()) {
            _uiState.update { it.copy(errorId = R.string.turn_on_internet) }
            return
        }

        _uiState.update { it.copy(isLoading = true) }
        // Language names, not language codes, are passed to the translator.
        val fromTitle = (uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault).languageName
        val toTitle = (uiState.value.toLanguage ?: AiLanguages.targetTextLanguageDefault).languageName
        val translation = aiTranslatorRepository.translateT2TT(inputMessage, fromTitle, toTitle)
        translation
            .onSuccess { translatedMessage ->
                _uiState.update {
                    // inputMessage is stored only after a successful translation, so the input and
                    // output shown always belong together.
                    it.copy(
                        isLoading = false,
                        inputMessage = inputMessage,
                        outputMessage = translatedMessage,
                        errorString = null
                    )
                }
            }.onFailure { throwable ->
                _uiState.update {
                    // On failure the previous input and output stay in place, and the error text
                    // comes from the exception message, which may be null.
                    it.copy(isLoading = false, errorString = throwable.message)
                }
            }
    }

    /**
     * Sets a free-text error, kept separate from the resource-based errorId.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = error) }
        }
    }

    /**
     * Clears both kinds of error at once.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = null, errorId = null) }
        }
    }
}
