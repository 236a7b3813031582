package com.alvolor.languagetranslator.freetranslation.feature.aitranslate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.FileRepository
import kotlinx.coroutines.launch

/**
 * Opening the AI hub drops the translated speech that earlier visits downloaded.
 */
class AiTranslateViewModel(private val fileRepository: FileRepository) : ViewModel() {
    init {
        viewModelScope.launch {
            fileRepository.deleteTempAudioFiles()
        }
    }
}
