/*
 * Holds the translation screen's state in one MutableStateFlow, exposed read-only as uiState, and
 * keeps the chosen source and target languages in step with LanguageRepository. On creation it
 * loads both stored languages. swapLanguages and setLanguage write the repository first, then the
 * state, and then re-run translate on the phrase of the last translation, if there is one.
 * translate is a suspend function, so callers outside this class must run it from a coroutine.
 * Errors land in errorId or errorString, and onErrorHandled clears both.
 */
package com.alvolor.languagetranslator.freetranslation.feature.translate.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageToDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.isSpeakerVisible
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TranslateResultsViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val translatorRepository: TranslatorRepository
): ViewModel() {

    /**
     * Every change goes through copy, so fields not named in an update keep their current values.
     */
    private val _uiState = MutableStateFlow(TranslateResultsUiState())
    val uiState: StateFlow<TranslateResultsUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    /**
     * Reads both languages and derives each speaker flag from that language's supportedLangCode,
     * so the flags match the languages set in the same update.
     */
    private suspend fun updateLanguages() {
        val from = languageRepository.getLanguageFrom()
        val to = languageRepository.getLanguageTo()

        _uiState.getAndUpdate {
            it.copy(
                fromLanguage = from,
                toLanguage = to,
                isInputSpeakerEnabled = isSpeakerVisible(from.supportedLangCode),
                isOutputSpeakerEnabled = isSpeakerVisible(to.supportedLangCode)
            )
        }
    }

    /**
     * Re-reads the repository, so the state picks up stored languages that changed outside this
     * ViewModel.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {

            val currentState = uiState.value
            // If a language is still null, for example before the init load finishes, the default
            // is used instead, so the swap stores the defaults reversed.
            val from = currentState.fromLanguage ?: getLanguageFromDefault()
            val to = currentState.toLanguage ?: getLanguageToDefault()

            languageRepository.setLanguageFrom(to)
            languageRepository.setLanguageTo(from)

            _uiState.getAndUpdate {
                it.copy(
                    fromLanguage = to,
                    toLanguage = from,
                    isInputSpeakerEnabled = isSpeakerVisible(to.supportedLangCode),
                    isOutputSpeakerEnabled = isSpeakerVisible(from.supportedLangCode),
                )
            }

            // The state is read again after the swap in this same coroutine, so the stored phrase
            // is translated with the swapped codes.
            uiState.value.translation?.let {
                translate(it.first)
            }

        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Any direction other than FROM sets the target language.
            when(directionType) {
                DirectionType.FROM -> {
                    languageRepository.setLanguageFrom(language)
                    _uiState.update {
                        it.copy(
                            fromLanguage = language,
                            isInputSpeakerEnabled = isSpeakerVisible(language.supportedLangCode)
                        )
                    }
                }
                else -> {
                    languageRepository.setLanguageTo(language)
                    _uiState.update {
                        it.copy(
                            toLanguage = language,
                            isOutputSpeakerEnabled = isSpeakerVisible(language.supportedLangCode)
                        )
                    }
                }
            }

            uiState.value.translation?.let {
                translate(it.first)
            }

        }
    }

    /**
     * Replaces the pair without touching isLoading or either error field.
     */
    fun setTranslation(phrase: String, translation: String) {
        _uiState.update {
            it.copy(
                translation = Pair(phrase, translation)
            )
        }
    }

    suspend fun translate(phrase: String) {

        // Without a connection this returns before isLoading is set or the repository is called,
        // so the previous translation stays shown. The error goes into errorId, not
        // errorString.
        if (hasNetworkConnectionUseCase().not()) {
            _uiState.getAndUpdate {
                it.copy(errorId = R.string.turn_on_internet)
            }
            return
        }

        _uiState.getAndUpdate {
            it.copy(isLoading = true)
        }

        // Codes are read from the state when translate is called, so a call made after setLanguage
        // or swapLanguages uses the new pair.
        val fromLangCode = uiState.value.fromLanguage?.supportedLangCode ?: getLanguageFromDefault().supportedLangCode
        val toLangCode = uiState.value.toLanguage?.supportedLangCode ?: getLanguageToDefault().supportedLangCode

        val res = translatorRepository.translate(fromLangCode, toLangCode, phrase)

        // Success clears errorString but leaves errorId as it was.
        res.onSuccess { translated ->
            _uiState.getAndUpdate {
                it.copy(
                    isLoading = false,
                    translation = Pair(phrase, translated),
                    errorString = null
                )
            }
        }

        // On failure the previous translation pair is kept. errorString takes error.message,
        // which may be null.
        res.onFailure { error ->
            _uiState.getAndUpdate {
                it.copy(isLoading = false, errorString = error.message)
            }
        }
    }

    /**
     * The screen reports its own error text through the same errorString field that repository
     * failures use.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.getAndUpdate {
                it.copy(errorString = error)
            }
        }
    }
    
    /**
     * Clears both kinds of error at once, so one call after showing either resets them.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.getAndUpdate {
                it.copy(
                    errorString = null,
                    errorId = null
                )
            }
        }
    }
}
