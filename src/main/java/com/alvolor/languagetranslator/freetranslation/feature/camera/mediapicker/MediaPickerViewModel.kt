/*
 * Exposes the media picker's screen state as a read-only StateFlow. Creating the ViewModel starts
 * a coroutine in viewModelScope that fetches the image albums from MediaRepository once. It then
 * clears the loading flag and stores the albums in the state.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.mediapicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MediaPickerViewModel(private val repository: MediaRepository) : ViewModel() {
    private val _uiState: MutableStateFlow<MediaPickerUiState> = MutableStateFlow(MediaPickerUiState());

    val uiState: StateFlow<MediaPickerUiState>
        get() = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            getImagesAlbums()
        }
    }

    private suspend fun getImagesAlbums() {
        // The repository call sits inside the update block. MutableStateFlow.update reruns that
        // block if another writer changes the state first, so the fetch can run more than once.
        _uiState.update { currentUiState ->
            currentUiState.copy(
                isLoading = false,
                albums = repository.getImagesAlbums()
            )
        }
    }
}
