/*
 * Screen state for the media picker, defaulting to loading with no albums and no error.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.mediapicker

import com.alvolor.languagetranslator.freetranslation.core.models.GalleryAlbum

data class MediaPickerUiState(
    val isLoading: Boolean = true,
    val albums: List<GalleryAlbum> = emptyList(),
    val error: String? = null
)
