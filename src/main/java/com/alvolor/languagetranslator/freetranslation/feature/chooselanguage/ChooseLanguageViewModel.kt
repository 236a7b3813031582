/*
 * Backs the language picker: getLanguages loads the repository's list into a StateFlow, and
 * setLanguageFrom records the chosen language and then signals completion through isSelected. A
 * choice also updates the input-text and phrasebook languages when their lists contain an entry
 * with the same name.
 */
package com.alvolor.languagetranslator.freetranslation.feature.chooselanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChooseLanguageViewModel(
    private val languageRepository: LanguageRepository
) : ViewModel() {
    private val _languages = MutableStateFlow<List<LanguageModel>>(emptyList())
    /**
     * Backed by a StateFlow starting at false, so a new collector gets the current value at once,
     * and emitting true again while already true produces no new emission.
     */
    private val _isSelected: MutableSharedFlow<Boolean> = MutableStateFlow(false)
    val languages: StateFlow<List<LanguageModel>> get() = _languages.asStateFlow()
    fun isSelected(): SharedFlow<Boolean> = _isSelected.asSharedFlow()

    fun getLanguages() {
        viewModelScope.launch {
            _languages.update { languageRepository.getLanguages() }
        }
    }

    fun setLanguageFrom(language: LanguageModel) {
        viewModelScope.launch {
            languageRepository.setLanguageFrom(language)
            // Matching is by languageName rather than whole-object equality; if no entry has that
            // name, that setting is left unchanged.
            languageRepository.getInputTextLanguages().find { it.languageName == language.languageName }
                ?.let { languageRepository.setInputTextLanguage(it) }
            languageRepository.getPhraseBookLanguages().find { it.languageName == language.languageName }
                ?.let { languageRepository.setLanguagePhrasebookFrom(it) }
            // Runs only after all repository calls in this coroutine have finished, so observers
            // see the new languages already stored.
            _isSelected.emit(true)
        }
    }
}
