/*
 * Keeps a phrasebook screen's source and target languages and its loaded phrase list, with
 * languages persisted through LanguageRepository and phrases fetched from PhrasebookRepository.
 * Language and error state live in uiState, while phrases sit in their own flow that getPhrasebook
 * replaces wholesale. Every public method launches in viewModelScope, so its work runs
 * asynchronously and ends when the ViewModel is cleared. getPhrasebook reads whatever languages
 * uiState holds when it runs, using defaults for any not yet loaded.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.LanguageRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.PhrasebookRepository
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.getLanguageToDefault
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhrasebookResultsViewModel(
    private val languageRepository: LanguageRepository,
    private val phrasebookRepository: PhrasebookRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PhrasebookResultsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Held apart from uiState so that a phrase load and a language or error change each update
     * only their own flow.
     */
    private val _phrases = MutableStateFlow<List<PhrasebookCategoryModel>>(emptyList())
    val phrases = _phrases.asStateFlow()

    init {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    /**
     * Both languages are read from the repository inside one update, so the state gets the pair
     * together rather than one at a time.
     */
    private suspend fun updateLanguages() {
        _uiState.update {
            it.copy(
                fromLanguagePhrasebook = languageRepository.getLanguagePhrasebookFrom(),
                toLanguagePhrasebook = languageRepository.getLanguagePhrasebookTo()
            )
        }
    }


    /**
     * Re-reads both languages from the repository and replaces whatever the state holds.
     */
    fun getLanguages() {
        viewModelScope.launch {
            updateLanguages()
        }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // Missing languages take defaults first, so a swap with nothing loaded stores the
            // default source as the target and the default target as the source.
            val fromLanguage = uiState.value.fromLanguagePhrasebook ?: getLanguageFromDefault()
            val toLanguage = uiState.value.toLanguagePhrasebook ?: getLanguageToDefault()
            // Both repository writes finish before the state changes, so a write that throws
            // leaves the shown pair unchanged.
            languageRepository.setLanguagePhrasebookFrom(toLanguage)
            languageRepository.setLanguagePhrasebookTo(fromLanguage)
            _uiState.update {
                it.copy(
                    fromLanguagePhrasebook = toLanguage,
                    toLanguagePhrasebook = fromLanguage
                )
            }
        }
    }

    fun setLanguagePhrasebook(
        language: LanguageModel,
        directionType: DirectionType
    ) {
        viewModelScope.launch {
            // Any direction other than FROM is treated as the target language.
            if (directionType == DirectionType.FROM) {
                languageRepository.setLanguagePhrasebookFrom(language)
                _uiState.update { it.copy(fromLanguagePhrasebook = language) }
            } else {
                languageRepository.setLanguagePhrasebookTo(language)
                _uiState.update { it.copy(toLanguagePhrasebook = language) }
            }

        }
    }

    fun getPhrasebook(categoryId: Int) {
        viewModelScope.launch {
            // Maps the category title resource to the repository's category key
            val categoryType: String = when (categoryId) {
                R.string.essentials -> "essential"
                R.string.whiletravelling -> "traveling"
                R.string.work -> "work"
                R.string.hotel -> "hotel"
                R.string.restaurant -> "restaurant"
                R.string.store -> "store"
                R.string.medical -> "medical"
                R.string.bar -> "bar"
                R.string.time -> "time"
                else -> ""
            }

            // The previous list is ignored; the result replaces it completely.
            _phrases.update {
                // Content takes the target language and locale the source language. A language not
                // yet in state falls back to its default.
                val contentValue =
                    uiState.value.toLanguagePhrasebook?.languageName ?: getLanguageToDefault().languageName
                val localeValue =
                    uiState.value.fromLanguagePhrasebook?.languageName ?: getLanguageFromDefault().languageName
                phrasebookRepository.getPhrasebook(category = categoryType, lang = contentValue, subHeading = localeValue)
            }
        }
    }

    fun handleError(error: String) {
        viewModelScope.launch {

            _uiState.update { it.copy(error = error) }

        }
    }

    /**
     * Pairs with handleError: setting the error back to null marks it as dealt with.
     */
    fun onErrorHandled() {
        viewModelScope.launch {

            _uiState.update { it.copy(error = null) }
        }
    }


}
