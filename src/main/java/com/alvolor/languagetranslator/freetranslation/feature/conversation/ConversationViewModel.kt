/*
 * Keeps the conversation screen's state in one MutableStateFlow, exposed read-only: the chosen
 * source and target languages, speaker and mic flags for each side, a pending translation, a
 * loading flag and two kinds of error. The init block loads the saved languages from the
 * repository. swapLanguages and setLanguage write to the repository first and then mirror the
 * change in state. translate checks the connection, reads language codes from the current state,
 * calls the translator repository and publishes either the result or the error.
 * onTranslationHandled and onErrorHandled clear those one-shot fields after they are consumed.
 */
package com.alvolor.languagetranslator.freetranslation.feature.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageToDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.getMicVisibility
import com.alvolor.languagetranslator.freetranslation.core.utils.isSpeakerVisible
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConversationViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val translatorRepository: TranslatorRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(ConversationUiState())
    val uiState: StateFlow<ConversationUiState> = _uiState.asStateFlow()
    /**
     * Until this coroutine finishes, uiState holds the ConversationUiState defaults. The "From"
     * speaker and mic flags are computed from the target language's code, and the "To" flags from
     * the source language's code.
     */
    init {
        viewModelScope.launch {
            val fromLang = languageRepository.getLanguageFrom()
            val toLang = languageRepository.getLanguageTo()
            _uiState.update {
                it.copy(
                    fromLanguage = fromLang,
                    toLanguage = toLang,
                    isSpeakerFromEnabled = isSpeakerVisible(toLang.supportedLangCode),
                    isMicFromEnabled = getMicVisibility(toLang.supportedLangCode),
                    isSpeakerToEnabled = isSpeakerVisible(fromLang.supportedLangCode),
                    isMicToEnabled = getMicVisibility(fromLang.supportedLangCode),
                )
            }
        }

    }


    fun swapLanguages() {
        viewModelScope.launch {
            // Null languages fall back to the defaults, so a swap made before init has loaded
            // still has two languages to exchange.
            val fromLan = uiState.value.fromLanguage ?: getLanguageFromDefault()
            val toLan = uiState.value.toLanguage ?: getLanguageToDefault()
            // Both sides are persisted before state changes, so the stored pair already matches
            // once the UI sees the swap.
            languageRepository.setLanguageFrom(toLan)
            languageRepository.setLanguageTo(fromLan)
            // The flags keep the same crossing as init: after the swap, the "To" flags follow the
            // new source language (toLan).
            _uiState.update {
                it.copy(
                    fromLanguage = toLan,
                    toLanguage = fromLan,
                    isSpeakerToEnabled = isSpeakerVisible(toLan.supportedLangCode),
                    isMicToEnabled = getMicVisibility(toLan.supportedLangCode),
                    isSpeakerFromEnabled = isSpeakerVisible(fromLan.supportedLangCode),
                    isMicFromEnabled = getMicVisibility(fromLan.supportedLangCode),
                )
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Only the chosen side and the flags on the opposite side change. Picking the same
            // language for both sides is not prevented.
            if (directionType == DirectionType.FROM) {
                languageRepository.setLanguageFrom(language)
                _uiState.update {
                    it.copy(
                        fromLanguage = language,
                        isSpeakerToEnabled = isSpeakerVisible(language.supportedLangCode),
                        isMicToEnabled = getMicVisibility(language.supportedLangCode),
                    )
                }
            } else {
                languageRepository.setLanguageTo(language)
                _uiState.update {
                    it.copy(
                        toLanguage = language,
                        isSpeakerFromEnabled = isSpeakerVisible(language.supportedLangCode),
                        isMicFromEnabled = getMicVisibility(language.supportedLangCode),
                    )
                }
            }
        }
    }

    fun translate(phrase: String, directionType: DirectionType) {
        viewModelScope.launch {
            // When offline, only errorId is set. isLoading stays unchanged and the translator is
            // never called.
            if (!hasNetworkConnectionUseCase()) {
                _uiState.update {
                    it.copy(errorId = R.string.turn_on_internet)
                }
                return@launch
            }
            _uiState.update { it.copy(isLoading = true) }

            // The direction picks the source side. FROM translates fromLanguage into toLanguage,
            // and TO reverses the pair. A missing language gives an empty code, which is passed on
            // as is.
            val languageFromCode = if (directionType == DirectionType.FROM) {
                uiState.value.fromLanguage
            } else {
                uiState.value.toLanguage
            }?.supportedLangCode ?: ""


            val languageToCode = if (directionType == DirectionType.FROM) {
                uiState.value.toLanguage
            } else {
                uiState.value.fromLanguage
            }?.supportedLangCode ?: ""
            // The repository returns a Result, and exactly one of the two blocks below acts on it.
            val translateResult =
                translatorRepository.translate(
                    langFrom = languageFromCode,
                    langTo = languageToCode,
                    phrase = phrase,
                )
            // On success, the Triple carries the original phrase, the translation and the
            // direction, so the UI can tell which side it belongs to.
            if (translateResult.isSuccess) {
                val translation = translateResult.getOrThrow()
                _uiState.update {
                    it.copy(isLoading = false, translation = Triple(phrase, translation, directionType))
                }
            }

            // exceptionOrNull is null on success, so this block runs only when the call failed.
            translateResult.exceptionOrNull()?.let { exception ->
                _uiState.update {
                    // A failure whose exception has no message leaves errorString
                    // null.
                    it.copy(isLoading = false, errorString = exception.message)
                }
            }
        }
    }


    /**
     * Clears the pending translation so the same Triple is not shown again.
     */
    fun onTranslationHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(translation = null) }
        }
    }

    /**
     * Sets an error message supplied by the caller, leaving isLoading as it is.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(errorString = error)
            }
        }
    }

    /**
     * Clears the string error and the resource-id error together.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = null, errorId = null) }
        }
    }
}
