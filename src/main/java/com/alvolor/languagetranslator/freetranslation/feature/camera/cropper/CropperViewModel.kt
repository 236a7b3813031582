/*
 * Holds the crop screen's state as a cropped image becomes recognized text and then a translation.
 * Every change goes through _uiState and is published read-only as uiState. The init block loads
 * the stored language pair. recognize fills recognizedText and translate fills translation; the
 * screen then calls onRecognitionHandled, onTranslationHandled and onErrorHandled to clear these
 * one-shot fields so they are not acted on twice. Language changes are written to
 * LanguageRepository first, then copied into the state.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cropper

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TextRecognitionRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.TranslatorRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.languageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.languageToDefault
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CropperViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val languageRepository: LanguageRepository,
    private val textRecognitionRepository: TextRecognitionRepository,
    private val translatorRepository: TranslatorRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CropperUiState())
    val uiState: StateFlow<CropperUiState>
        get() = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    /**
     * Reads both stored languages and sets them in one copy, so collectors never see a
     * half-updated pair.
     */
    private suspend fun updateLanguages() {
        _uiState.update {
            val fromLanguage = languageRepository.getLanguageFrom()
            val toLanguage = languageRepository.getLanguageTo()
            it.copy(fromLanguage = fromLanguage, toLanguage = toLanguage)
        }
    }

    /**
     * Reloads the pair from the repository, for when it may have been changed elsewhere.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    // Swap languages on UI and in repository.
    fun swapLanguages() {
        viewModelScope.launch {
            // Null fields fall back to the defaults, so two concrete languages are always written.
            // For example, with fromLanguage null and toLanguage X, the repository ends with from
            // = X and to = languageFromDefault.
            val (from, to) = uiState.value.let {
                (it.fromLanguage ?: languageFromDefault) to (it.toLanguage
                    ?: languageToDefault)
            }

            // The repository is written before the state.
            languageRepository.setLanguageFrom(to)
            languageRepository.setLanguageTo(from)
            _uiState.update {
                it.copy(fromLanguage = to, toLanguage = from)
            }
        }
    }

    fun setLanguage(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {

            // Any direction other than FROM is treated as the target language.
            if (directionType == DirectionType.FROM) {
                languageRepository.setLanguageFrom(language)
                _uiState.update {
                    it.copy(fromLanguage = language)
                }
            } else {
                languageRepository.setLanguageTo(language)
                _uiState.update {
                    it.copy(toLanguage = language)
                }
            }

        }
    }

    /**
     * Clears isLoading on either outcome but never sets it; setLoading is the way to raise it
     * before this call.
     */
    fun recognize(bitmap: Bitmap) {
        viewModelScope.launch {
            val result = textRecognitionRepository.recognize(bitmap)
            result.onSuccess { text ->
                _uiState.update { it.copy(isLoading = false, recognizedText = text) }
            }
            // exceptionOrNull is non-null only on failure, so only one of the two updates runs.
            result.exceptionOrNull()?.let { ex ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorString = ex.message,
                    )
                }
            }
        }
    }

    fun translate(phrase: String) {
        viewModelScope.launch {
            // With no network, errorId is set and the coroutine returns before isLoading is
            // raised, so no loading state is left on.
            if (!hasNetworkConnectionUseCase()) {
                _uiState.update { it.copy(errorId = R.string.turn_on_internet) }
                return@launch
            }
            _uiState.update { it.copy(isLoading = true) }

            // Codes come from the selected languages, or from the defaults when none is chosen.
            val from =
                uiState.value.fromLanguage?.supportedLangCode ?: languageFromDefault.supportedLangCode
            val to = uiState.value.toLanguage?.supportedLangCode ?: languageToDefault.supportedLangCode
            val result = translatorRepository.translate(from, to, phrase)
            result.onSuccess { text ->
                _uiState.update {
                    // translation pairs the source phrase with its result, and any earlier error
                    // message is cleared.
                    it.copy(
                        isLoading = false,
                        translation = phrase to text,
                        errorString = null
                    )
                }
            }
            result.exceptionOrNull()?.let { ex ->
                _uiState.update { it.copy(isLoading = false, errorString = ex.message) }
            }
        }
    }

    fun onTranslationHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(translation = null) }
        }
    }

    fun onRecognitionHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(recognizedText = null) }
        }
    }

    /**
     * Lets the screen drive the loading flag around work this class does not start itself.
     */
    fun setLoading(value: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = value) }
        }
    }

    /**
     * Puts an error message from the caller into the same errorString field that failed calls use.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = error) }
        }
    }

    /**
     * Clears both error kinds at once: the message text and the string resource id.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(errorString = null, errorId = null) }
        }
    }

}
