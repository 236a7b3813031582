package com.alvolor.languagetranslator.freetranslation.feature.phrasebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.PhraseModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the phrasebook categories and at most one pending error; a new handleError replaces any
 * earlier message until onErrorHandled clears it.
 */
class PhrasebookViewModel : ViewModel() {

    // Private mutable StateFlow for the PhrasebookUiState
    private val _uiState = MutableStateFlow(PhrasebookUiState())

    // Publicly exposed StateFlow that the UI can observe
    val uiState: StateFlow<PhrasebookUiState> get() = _uiState.asStateFlow()

    /**
     * Categories are filled once, at creation; update applies the copy atomically against the
     * current state.
     */
    init {
        // On initialization, use viewModelScope to launch a coroutine
        viewModelScope.launch {
            // Update the _uiState to set the categories
            _uiState.update { currentState ->
                currentState.copy(
                    categories = categories
                )
            }
        }
    }


    /**
     * Kept as a getter, so each read builds a fresh list. A stored property declared here would be
     * initialized after init, and viewModelScope's immediate main dispatcher may run the launched
     * block before that.
     */
    private val categories: List<PhraseModel>
        get() = listOf(

            PhraseModel(
                image = R.drawable.chat,
                name = R.string.essentials,
            ),
            PhraseModel(
                image = R.drawable.airplane,
                name = R.string.whiletravelling,
            ),

            PhraseModel(
                image = R.drawable.first_aid_kit,
                name = R.string.medical,
            ),

            PhraseModel(
                image = R.drawable.hotel,
                name = R.string.hotel,
            ),
            PhraseModel(
                image = R.drawable.food,
                name = R.string.restaurant,
            ),

            PhraseModel(
                image = R.drawable.mirror_ball,
                name = R.string.bar,
            ),

            PhraseModel(
                image = R.drawable.grocery_store,
                name = R.string.store,
            ),

            PhraseModel(
                image = R.drawable.laptop_screen,
                name = R.string.work,
            ),

            PhraseModel(
                image = R.drawable.clock,
                name = R.string.time,
            ),
        )


    // Updates the error state of the UI
    fun handleError(error: String) {
        // Use viewModelScope to launch a coroutine
        viewModelScope.launch {
            // Update the _uiState with the new error message
            _uiState.update { currentState ->
                currentState.copy(
                    error = error
                )
            }
        }
    }


    // Handles the action when an error has been acknowledged
    fun onErrorHandled() {
        // Use viewModelScope to launch a coroutine
        viewModelScope.launch {
            // Update the _uiState to clear the error message
            _uiState.update { currentState ->
                currentState.copy(
                    error = null
                )
            }
        }
    }
}
