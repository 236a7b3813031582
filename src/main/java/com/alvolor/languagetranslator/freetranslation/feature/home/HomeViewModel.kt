package com.alvolor.languagetranslator.freetranslation.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository
import kotlinx.coroutines.launch

/**
 * Reaching Home ends the first run: later starts skip onboarding, and app-open ads may show.
 */
class HomeViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {
    init {
        viewModelScope.launch {
            settingsRepository.setOnboardingShown()
            settingsRepository.setAppInitialized()
        }
    }
}
