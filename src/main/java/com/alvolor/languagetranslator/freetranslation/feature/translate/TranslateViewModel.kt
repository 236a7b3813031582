/*
 * Holds the translate screen's state in a single StateFlow and changes it only through
 * copy-updates launched on viewModelScope. Language choices are read from the language repository
 * at start and on request, written back on swap or selection, and mirrored in the state. The
 * speaker and mic flags are derived from the source language's code. Translation checks
 * connectivity, sets a loading flag, calls the translator repository, and stores either the
 * phrase-result pair or the error message. The screen then calls the handled methods to clear
 * those one-shot fields.
 */
package com.alvolor.languagetranslator.freetranslation.feature.translate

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TranslateViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val translatorRepository: TranslatorRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(TranslateUiState())
    /**
     * Read-only view, so only this class can change the state.
     */
    val uiState: StateFlow<TranslateUiState>
        get() = _uiState.asStateFlow()

    /**
     * The languages in the first emitted state may still be null until this load finishes, which
     * is why swap and translate fall back to defaults.
     */
    init {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    private suspend fun updateLanguages() {
        // Read once into a local so the same source language sets both fromLanguage and the
        // speaker and mic flags.
        val languageFrom = languageRepository.getLanguageFrom()
        _uiState.update {
            it.copy(
                fromLanguage = languageFrom,
                toLanguage = languageRepository.getLanguageTo(),
                isSpeakerEnabled = isSpeakerVisible(languageFrom.supportedLangCode),
                isMicEnabled = getMicVisibility(languageFrom.supportedLangCode)
            )
        }
    }

    /**
     * Re-reads both languages from the repository, replacing whatever the state holds.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // Defaults stand in when the state has no language yet, so the swap always saves two
            // non-null languages. For example, source A and target B are saved as source B and
            // target A, and the flags follow B as the new source.
            val fromLanguage = uiState.value.fromLanguage ?: getLanguageFromDefault()
            val toLanguage = uiState.value.toLanguage ?: getLanguageToDefault()
            languageRepository.setLanguageFrom(toLanguage)
            languageRepository.setLanguageTo(fromLanguage)
            _uiState.update {
                it.copy(
                    fromLanguage = toLanguage,
                    toLanguage = fromLanguage,
                    isSpeakerEnabled = isSpeakerVisible(toLanguage.supportedLangCode),
                    isMicEnabled = getMicVisibility(toLanguage.supportedLangCode)
                )
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Any direction other than FROM is treated as the target. Only a source change
            // recomputes the speaker and mic flags, because they depend on the source code alone.
            when (directionType) {
                DirectionType.FROM -> {
                    languageRepository.setLanguageFrom(language)
                    _uiState.update {
                        it.copy(
                            fromLanguage = language,
                            isSpeakerEnabled = isSpeakerVisible(language.supportedLangCode),
                            isMicEnabled = getMicVisibility(language.supportedLangCode)
                        )
                    }
                }

                else -> {
                    languageRepository.setLanguageTo(language)
                    _uiState.update { it.copy(toLanguage = language) }
                }
            }
        }
    }

    fun translate(phrase: String) {
        viewModelScope.launch {
            // With no connection the call returns before isLoading is set and before the
            // repository is called, so only errorId changes.
            if (!hasNetworkConnectionUseCase.invoke()) {
                _uiState.update {
                    it.copy(
                        errorId = R.string.turn_on_internet
                    )
                }
                return@launch
            }
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            // The codes come from the state, or from the default languages if the state has none
            // yet.
            val langFrom =
                uiState.value.fromLanguage?.supportedLangCode ?: getLanguageFromDefault().supportedLangCode
            val langTo = uiState.value.toLanguage?.supportedLangCode ?: getLanguageToDefault().supportedLangCode
            val translationResult = translatorRepository.translate(langFrom, langTo, phrase)
            // A success clears errorString but leaves errorId as it was. A failure keeps the
            // earlier translation pair.
            translationResult.onSuccess { result ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        translation = phrase to result,
                        errorString = null
                    )
                }
            }
            // For a Result, only one of onSuccess and exceptionOrNull applies, so exactly one of
            // these updates runs.
            translationResult.exceptionOrNull()?.let { exception ->
                _uiState.update {
                    // If the exception has no message, errorString becomes null and loading simply
                    // ends with no error text.
                    it.copy(isLoading = false, errorString = exception.message)
                }
            }
        }
    }

    /**
     * Drops the delivered pair so a later collection of the state does not deliver the same
     * translation again.
     */
    fun onTranslationHandled() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    translation = null
                )
            }
        }
    }

    /**
     * Puts a message from the screen into the same errorString field that translation failures
     * use.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(errorString = error)
            }
        }
    }

    /**
     * Clears both the text error and the resource-id error in one update.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(errorString = null, errorId = null)
            }
        }
    }
}
