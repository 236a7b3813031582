/*
 * Keeps the camera results screen state in one StateFlow: the source and target languages, whether
 * each side's speaker is shown, the phrase and translation pair, a loading flag and two error
 * fields. Languages are read from LanguageRepository at creation and written back when they are
 * swapped or chosen. Each such change re-runs translate on the stored phrase so the result follows
 * the new pair. translate checks connectivity first, then asks TranslatorRepository and folds
 * success or failure into the state, where errors stay until onErrorHandled clears both error
 * fields.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.results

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraResultsViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val translatorRepository: TranslatorRepository,
) : ViewModel() {

    /**
     * Every change below goes through update, so each new state is a copy of the current one with
     * only the named fields changed.
     */
    private val _uiState = MutableStateFlow(CameraResultsUiState())

    val uiState: StateFlow<CameraResultsUiState>
        get() = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    /**
     * Reads both stored languages and sets them in one update together with speaker visibility
     * derived from each supportedLangCode, so the flags match the languages shown.
     */
    private suspend fun updateLanguages() {
        languageRepository.getLanguageFrom().let { languageFrom ->
            val to = languageRepository.getLanguageTo()
            _uiState.update { currentState ->
                currentState.copy(
                    fromLanguage = languageFrom,
                    toLanguage = to,
                    isInputSpeakerEnabled = languageFrom.supportedLangCode.isSpeakerVisible(),
                    isOutputSpeakerEnabled = to.supportedLangCode.isSpeakerVisible(),
                )
            }
        }
    }

    /**
     * Re-reads the languages from the repository in a new coroutine, by the same path init uses.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // Defaults fill in if the languages are still null, as when a swap comes before init's
            // read has finished.
            val from = uiState.value.fromLanguage ?: getLanguageFromDefault()
            val to = uiState.value.toLanguage ?: getLanguageToDefault()

            // The swapped pair is persisted before the state is updated, so the repository and the
            // screen hold the same reversed pair.
            languageRepository.setLanguageFrom(to)
            languageRepository.setLanguageTo(from)

            _uiState.update { currentState ->
                currentState.copy(
                    fromLanguage = to,
                    toLanguage = from,
                    isInputSpeakerEnabled = to.supportedLangCode.isSpeakerVisible(),
                    isOutputSpeakerEnabled = from.supportedLangCode.isSpeakerVisible(),
                )
            }

            // Re-translates the stored source phrase, the first of the pair, in the new direction;
            // with no pair stored, nothing is sent.
            uiState.value.translation?.let { translation ->
                translate(translation.first)
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // FROM changes the source side, and every other direction value is treated as the
            // target side.
            when (directionType) {
                DirectionType.FROM -> {
                    languageRepository.setLanguageFrom(language)
                    _uiState.update { currentState ->
                        currentState.copy(
                            fromLanguage = language,
                            isInputSpeakerEnabled = language.supportedLangCode.isSpeakerVisible(),
                        )
                    }
                }

                else -> {
                    languageRepository.setLanguageTo(language)
                    _uiState.update { currentState ->
                        currentState.copy(
                            toLanguage = language,
                            isOutputSpeakerEnabled = language.supportedLangCode.isSpeakerVisible(),
                        )
                    }
                }
            }
            // As after a swap, an existing phrase is translated again with the new pair.
            uiState.value.translation?.let { translation ->
                translate(translation.first)
            }
        }
    }

    /**
     * Stores a finished pair without calling the translator; later language changes still
     * re-translate its phrase.
     */
    fun setTranslation(phrase: String, translation: String) {
        _uiState.update { currentState ->
            currentState.copy(
                translation = phrase to translation,
            )
        }
    }

    suspend fun translate(phrase: String) {
        // Without a connection, the only change is errorId. isLoading is never set, so
        // there is no spinner to reset.
        if (!hasNetworkConnectionUseCase()) {
            _uiState.update { currentState ->
                currentState.copy(
                    errorId = R.string.turn_on_internet,
                )
            }
            return
        }

        _uiState.update { currentState -> currentState.copy(isLoading = true) }

        // Defaults stand in for languages not yet loaded, so a translation can start before the
        // stored languages arrive.
        val from = uiState.value.fromLanguage?.supportedLangCode ?: getLanguageFromDefault().supportedLangCode
        val to = uiState.value.toLanguage?.supportedLangCode ?: getLanguageToDefault().supportedLangCode
        // On success the pair is replaced and any earlier errorString cleared; on failure the old
        // translation stays and errorString takes the exception message, which may be null.
        translatorRepository.translate(
            langFrom = from,
            langTo = to,
            phrase = phrase,
        ).onSuccess { result ->
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    translation = phrase to result,
                    errorString = null,
                )
            }
        }.onFailure { error ->
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    errorString = error.message,
                )
            }
        }
    }

    /**
     * Only errorString is set; errorId and the translation are left unchanged.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(
                    errorString = error
                )
            }
        }
    }

    /**
     * Clears both error kinds at once, so a shown error is not reported again.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(
                    errorString = null,
                    errorId = null,
                )
            }
        }
    }
}
