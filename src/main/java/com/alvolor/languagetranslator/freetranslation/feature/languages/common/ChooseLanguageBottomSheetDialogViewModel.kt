/*
 * Loads the language list for a language picker and exposes it as a read-only StateFlow. A caller
 * passes a LanguageType to getLanguages, which picks the matching repository query and replaces
 * the whole list inside viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package com.alvolor.languagetranslator.freetranslation.feature.languages.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChooseLanguageBottomSheetDialogViewModel(
    private val languageRepository: LanguageRepository
) : ViewModel() {

    /**
     * Can be set from outside, starts as null, and is neither read nor written anywhere in this
     * class.
     */
    var selectedLanguage: LanguageModel? = null

    /**
     * Starts empty, so collectors see an empty list until the first getLanguages call finishes.
     */
    private val _languages = MutableStateFlow<List<LanguageModel>>(emptyList())
    val languages: StateFlow<List<LanguageModel>>
        get() = _languages.asStateFlow()

    fun getLanguages(languageType: LanguageType) {
        viewModelScope.launch {
            _languages.update {
                when (languageType) {
                    LanguageType.PHRASE_BOOK_LANGUAGE -> languageRepository.getPhraseBookLanguages()
                    LanguageType.NORMAL_LANGUAGE -> languageRepository.getLanguages()
                    LanguageType.INPUT_TEXT_LANGUAGE -> languageRepository.getInputTextLanguages()
                    LanguageType.TARGET_TEXT_LANGUAGE -> languageRepository.getTargetTextLanguages()
                    LanguageType.TARGET_SPEECH_LANGUAGE -> languageRepository.getTargetSpeechLanguages()
                }
            }
        }
    }
}
