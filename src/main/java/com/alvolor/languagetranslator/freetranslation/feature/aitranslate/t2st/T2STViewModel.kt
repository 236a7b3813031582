/*
 * Holds the state of a screen that turns typed text into translated audio: the init block loads
 * the saved source and target languages, and swapLanguages and setLanguage save changes back
 * through LanguageRepository before updating the state. translate checks the network, then asks
 * AiTranslatorRepository for audio, amplitudes and a tick duration. Every change goes through
 * _uiState.update inside a viewModelScope coroutine. Errors travel in two fields, errorId as a
 * string resource and errorString as raw text, and the UI must call onTranslationHandled and
 * onErrorHandled to clear its one-shot signals.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2st

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AiTranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.FileRepository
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

class T2STViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val aiTranslatorRepository: AiTranslatorRepository,
    private val fileRepository: FileRepository
) : ViewModel() {

    /**
     * Only this class writes the flow; uiState exposes a read-only view of the same value.
     */
    private val _uiState = MutableStateFlow(T2STUiState())
    val uiState: StateFlow<T2STUiState>
        get() = _uiState.asStateFlow()

    /**
     * Until this coroutine finishes, the language fields hold whatever T2STUiState starts with,
     * which is why later methods fall back to AiLanguages defaults when they are null.
     */
    init {
        viewModelScope.launch {
            val inputLang = languageRepository.getInputTextLanguage()
            val targetLang = languageRepository.getTargetSpeechLanguage()

            _uiState.update {
                it.copy(
                    fromLanguage = inputLang,
                    toLanguage = targetLang
                )
            }
        }
    }


    fun swapLanguages() {
        viewModelScope.launch {
            // With a null field, a swap started before init finishes works on the default
            // languages.
            val from = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val to = uiState.value.toLanguage ?: AiLanguages.targetSpeechLanguageDefault

            // Languages are matched by languageName alone, so any model in the list with the same
            // name counts as a match.
            val canOutputFrom = languageRepository.getTargetSpeechLanguages().any {
                it.languageName == from.languageName
            }
            val canInputTo = languageRepository.getInputTextLanguages().find {
                it.languageName == to.languageName
            }

            // Swap only when the current source also appears among the speech targets and the
            // current target among the text inputs; otherwise the languages stay as they are and
            // only errorId is set.
            if (!canOutputFrom || canInputTo == null) {
                _uiState.update { state ->
                    state.copy(errorId = R.string.languages_swap_denied)
                }
                return@launch
            }

            // The choice is saved to the repository before the state changes, so the saved and
            // shown languages agree once the coroutine ends.
            languageRepository.setInputTextLanguage(to)
            languageRepository.setTargetSpeechLanguage(from)

            _uiState.update {
                it.copy(
                    fromLanguage = to,
                    toLanguage = from
                )
            }
        }
    }

    /**
     * Any direction other than FROM sets the target speech language; unlike swapLanguages, the
     * choice is not checked against the repository lists.
     */
    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            when (directionType) {
                DirectionType.FROM -> {
                    languageRepository.setInputTextLanguage(language)
                    _uiState.update {
                        it.copy(fromLanguage = language)
                    }
                }

                else -> {
                    languageRepository.setTargetSpeechLanguage(language)
                    _uiState.update {
                        it.copy(toLanguage = language)
                    }
                }
            }
        }
    }

    /**
     * With no connection only errorId is set; isLoading and the earlier translation stay as they
     * were.
     */
    fun translate(inputMessage: String) {
        viewModelScope.launch {
            if (!hasNetworkConnectionUseCase()) {
                _uiState.update { state ->
                    state.copy(
                        errorId = R.string.turn_on_internet
                    )
                }
                return@launch
            }

            // isLoading is raised before the repository call and cleared on both outcomes, so the
            // UI sees a finished state either way.
            _uiState.update {
                it.copy(isLoading = true)
            }

            // The languages are read when the request starts, so a change made during a slow
            // request only affects the next call.
            val from = uiState.value.fromLanguage ?: AiLanguages.inputTextLanguageDefault
            val to = uiState.value.toLanguage ?: AiLanguages.targetSpeechLanguageDefault

            // The call returns a Result whose value is split into the audio file, the amplitudes
            // and the tick duration.
            aiTranslatorRepository.translateT2ST(
                inputMessage,
                from.languageName,
                to.languageName
            ).onSuccess { (audio, amps, tickDuration) ->
                // The previous audio file is no longer needed once a new one arrives
                uiState.value.outputAudio?.let { fileRepository.deleteFile(it) }
                // Success also clears any earlier error, and inputMessage records only messages that
                // were actually translated.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        inputMessage = inputMessage,
                        amps = amps,
                        tickDuration = tickDuration,
                        outputAudio = audio,
                        translationReady = true,
                        errorString = null
                    )
                }
            }.onFailure { error ->
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        errorString = error.message
                    )
                }
            }
        }
    }

    fun onTranslationHandled() {
        viewModelScope.launch {
            // translationReady is a one-shot signal; resetting it stops the UI from handling the
            // same result twice.
            _uiState.update { state ->
                state.copy(
                    translationReady = false
                )
            }
        }
    }

    /**
     * Lets the UI put its own error text into the same errorString field that translate uses.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(errorString = error)
            }
        }
    }

    /**
     * Clears both error fields at once, so one call dismisses whichever error was shown.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(
                    errorString = null,
                    errorId = null
                )
            }
        }
    }
}
