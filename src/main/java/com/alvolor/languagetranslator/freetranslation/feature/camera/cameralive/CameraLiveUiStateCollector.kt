/*
 * Applies each CameraLiveUiState to the fragment: progress visibility, language names and the
 * flash button, then handles one-off events. A pending photo Uri opens the cropper, and an error
 * is shown as a message. After either, the view model is told the event was handled.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CameraLiveUiStateCollector(
    private val fragment: CameraLiveFragment
) : FlowCollector<CameraLiveUiState> {
    override suspend fun emit(state: CameraLiveUiState) {
        fragment.binding.apply {
            progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // A null language leaves its label empty.
            languagesBar.languageFrom.text = state.fromLanguage?.languageName
            languagesBar.languageTo.text = state.toLanguage?.languageName
            // While no camera is bound, imageCapture is null and the flash mode is applied on
            // every state. Once a camera is bound, it is applied only when the camera's mode
            // differs from the state's.
            if (fragment.imageCapture == null || fragment.imageCapture?.flashMode != state.flashMode) {
                fragment.setFlashMode(state.flashMode)
            }

            val photoUri = state.photoUri
            if (photoUri != null) {
                fragment.navigateToCropper(photoUri)
                fragment.viewModel.onPhotoHandled()
            }

            val message = state.error
            if (message != null) {
                fragment.showMessage(message)
                fragment.viewModel.onErrorHandled()
            }
        }
    }
}
