/*
 * Holds the phrasebook screen's language pair and the phrase list for one category, and exposes
 * both as read-only state flows. Languages are loaded from LanguageRepository when the view model
 * is created, and can be reloaded, swapped or set for one direction. Each change is written to the
 * repository first and then copied into uiState. getPhrasebook reads the current pair from
 * uiState, falling back to the default languages for any side that is still null. An error stays
 * in uiState until onErrorHandled clears it.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category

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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhrasebookCategoryViewModel(
    private val languageRepository: LanguageRepository,
    private val phrasebookRepository: PhrasebookRepository
) : ViewModel() {
    /**
     * Either phrasebook language may be null here, and every reader below substitutes the matching
     * default in that case.
     */
    private val _uiState = MutableStateFlow(PhrasebookCategoryUiState())
    val uiState: StateFlow<PhrasebookCategoryUiState> = _uiState.asStateFlow()

    private val _phrases = MutableStateFlow<List<PhrasebookCategoryModel>>(emptyList())
    val phrases: StateFlow<List<PhrasebookCategoryModel>> = _phrases.asStateFlow()

    init {
        // The load runs asynchronously, so until it completes uiState keeps its initial language
        // values.
        viewModelScope.launch { updateLanguages() }
    }

    /**
     * The repository getters run inside the update lambda, which update may call again if another
     * write races it.
     */
    private suspend fun updateLanguages() {
        _uiState.update {
            it.copy(
                fromLanguagePhrasebook = languageRepository.getLanguagePhrasebookFrom(),
                toLanguagePhrasebook = languageRepository.getLanguagePhrasebookTo()
            )
        }
    }

    fun getLanguages() {
        viewModelScope.launch { updateLanguages() }
    }

    fun swapLanguages() {
        viewModelScope.launch {
            // Null sides are replaced by defaults, so swapping with from null and to X stores from
            // as X and to as the default source language.
            val from = uiState.value.fromLanguagePhrasebook ?: getLanguageFromDefault()
            val to = uiState.value.toLanguagePhrasebook ?: getLanguageToDefault()
            // The repository is written before uiState, so the stored pair and the shown pair
            // agree once the coroutine finishes.
            languageRepository.setLanguagePhrasebookFrom(to)
            languageRepository.setLanguagePhrasebookTo(from)
            _uiState.update {
                it.copy(
                    fromLanguagePhrasebook = to,
                    toLanguagePhrasebook = from
                )
            }
        }
    }

    fun setLanguagePhrasebook(language: LanguageModel, directionType: DirectionType) {
        viewModelScope.launch {
            // Every direction other than FROM sets the target language.
            when (directionType) {
                DirectionType.FROM -> {
                    languageRepository.setLanguagePhrasebookFrom(language)
                    _uiState.update { it.copy(fromLanguagePhrasebook = language) }
                }

                else -> {
                    languageRepository.setLanguagePhrasebookTo(language)
                    _uiState.update { it.copy(toLanguagePhrasebook = language) }
                }
            }
        }
    }

    /**
     * categoryId is a string resource id for the category title. Ids not matched below produce an
     * empty category key, which is still sent to the repository.
     */
    fun getPhrasebook(categoryId: Int) {
        viewModelScope.launch {
            // Maps the category title resource to the repository's category key
            val category = when (categoryId) {
                R.string.essentials -> "essential"

                R.string.whiletravelling -> "traveling"

                R.string.time -> "time"

                R.string.restaurant -> "restaurant"

                R.string.hotel -> "hotel"

                R.string.store -> "store"

                R.string.bar -> "bar"

                R.string.work -> "work"

                R.string.medical -> "medical"

                else -> ""
            }

            // lang is the target language name and subHeading is the source language name. The
            // whole list is replaced by the repository result.
            _phrases.update {
                phrasebookRepository.getPhrasebook(
                    lang = uiState.value.toLanguagePhrasebook?.languageName
                        ?: getLanguageToDefault().languageName,
                    category = category,
                    subHeading = uiState.value.fromLanguagePhrasebook?.languageName
                        ?: getLanguageFromDefault().languageName
                )
            }
        }
    }

    /**
     * A newer error overwrites one that has not been handled yet.
     */
    fun handleError(error: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(error = error)
            }
        }
    }

    /**
     * Setting error back to null marks the current error as handled in uiState.
     */
    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(error = null)
            }
        }
    }
}
