/*
 * Tracks whether the user is subscribed, whether ads may show and whether a consent form must be
 * requested, exposing each as a read-only flow that starts at null for unknown. checkSubscriptions
 * reads the subscription and then turns ads off, turns them on when consent already exists, or
 * raises the consent request. The screen then gathers consent and calls onConsentShowed and
 * onConsentRequested to settle the ads state.
 */
package com.alvolor.languagetranslator.freetranslation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AdsViewModel(
    private val settingsRepository: SettingsRepository,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator
): ViewModel() {
    /**
     * Set at the start of a check and cleared when updateSubscriptionsState ends or when
     * onConsentRequested runs; while true, later checks return at once.
     */
    private var isBusy = false

    private val _isSubscriptionEnabled = MutableStateFlow<Boolean?>(null)
    fun isSubscriptionEnabled() = _isSubscriptionEnabled.asStateFlow()

    private val _isAdsEnabled = MutableStateFlow<Boolean?>(null)
    fun isAdsEnabled() = _isAdsEnabled.asStateFlow()

    private val _isRequireObtainConsent = MutableStateFlow<Boolean?>(null);
    fun isRequireObtainConsent() = _isRequireObtainConsent.asStateFlow();

    private suspend fun updateSubscriptionsState() {
        val isSubscribed = settingsRepository.isSubscribed()
        _isSubscriptionEnabled.update { isSubscribed }

        // Stays busy while the consent form is pending; onConsentRequested releases it.
        isBusy = if (isSubscribed) {
            _isAdsEnabled.update { false }
            false
        } else if (adsConsentManagerCoordinator.isConsentObtained) {
            _isAdsEnabled.update { true }
            false
        } else {
            _isRequireObtainConsent.update { true };
            true;
        }
    }

    fun checkSubscriptions() {
        viewModelScope.launch {
            // The test and the set run together in one coroutine, so a second call made during a
            // pending consent form does nothing.
            if (isBusy) return@launch
            isBusy = true

            updateSubscriptionsState()
        }
    }

    fun onConsentRequested() {
        viewModelScope.launch {
            // Ads follow the consent state the coordinator reports after the form, so a dismissed
            // or failed form leaves ads off.
            if (adsConsentManagerCoordinator.isConsentObtained) {
                _isAdsEnabled.update { true }
            } else {
                _isAdsEnabled.update { false }
            }
            isBusy = false
        }
    }

    fun onConsentShowed() {
        viewModelScope.launch {
            _isRequireObtainConsent.update {
                false
            }
        }
    }
}
