/*
 * SplashViewModel decides the route once, in init, and publishes it through a StateFlow that
 * starts as null, which SplashActivity reads as "not decided yet". The steps run in order: pick
 * the route, preload and cache the paywall config when the route needs one, then publish. Because
 * publishing comes last, the cached config is written before the activity can navigate.
 * isConsentObtained asks the coordinator anew on every read.
 */
package com.alvolor.languagetranslator.freetranslation.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AdaptyRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.DataRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyConstants
import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Decides where the app goes after the splash screen. On the way the paywall of that route is
 * loaded into the cache PaywallActivity reads, so it opens at once.
 */
class SplashViewModel(
    private val settingsRepository: SettingsRepository,
    private val adaptyRepository: AdaptyRepository,
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val dataRepository: DataRepository
) : ViewModel() {

    enum class Destination { ONBOARDING, PAYWALL, HOME }

    /**
     * Null means the route has not been computed yet. It is set once, at the end of init.
     */
    private val _destination = MutableStateFlow<Destination?>(null)
    val destination: StateFlow<Destination?> = _destination.asStateFlow()

    /**
     * Without consent the screen waits for the consent form before it leaves.
     */
    val isConsentObtained: Boolean
        get() = adsConsentManagerCoordinator.isConsentObtained

    init {
        viewModelScope.launch {
            // The onboarding check comes first, so a first run always goes to ONBOARDING, even
            // when ads are removed. After that, removed ads lead to HOME and everything else to
            // PAYWALL.
            val destination = when {
                !settingsRepository.isOnboardingShown() -> Destination.ONBOARDING
                dataRepository.isAdsRemoved -> Destination.HOME
                else -> Destination.PAYWALL
            }
            // Home needs no paywall, and offline there is nothing to fetch, so both cases skip the
            // load and publish at once.
            if (destination != Destination.HOME && hasNetworkConnectionUseCase()) {
                // The placement follows the route: ONBOARDING loads GPS_ONBOARDING, the same
                // placement PermissionsActivity opens, and PAYWALL loads GPS_DEFAULT.
                val placementId = if (destination == Destination.ONBOARDING) {
                    AdaptyConstants.GPS_ONBOARDING
                } else {
                    AdaptyConstants.GPS_DEFAULT
                }
                // On failure onSuccess does not run, so nothing is cached, but the route below is
                // still published.
                adaptyRepository.loadAdaptyPaywallConfig(placementId).onSuccess {
                    adaptyRepository.saveAdaptyPaywallConfig(placementId, it)
                }
            }
            // Navigation waits for the network call above, so a slow load delays leaving the
            // splash screen.
            _destination.update { destination }
        }
    }
}
