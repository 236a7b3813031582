/*
 * Holds the paywall screen's state in a StateFlow and fetches paywall configs for a placement
 * through the repository, guarded by a network check. loadPaywall raises isLoading, then either
 * saves the fetched config, stores it in paywallConfig and raises paywallConfigReady, or sets an
 * error string resource. Both error and paywallConfigReady stay set until onErrorHandled or
 * onPaywallConfigHandled clears them, so the screen calls those after consuming each value.
 * getPaywall reads the stored config synchronously and replaces paywallConfig with it, null
 * included.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.data.repository.AdaptyRepository
import com.alvolor.languagetranslator.freetranslation.core.data.repository.SettingsRepository
import com.alvolor.languagetranslator.freetranslation.core.domain.HasNetworkConnectionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaywallViewModel(
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val settingsRepository: SettingsRepository,
    private val adaptyRepository: AdaptyRepository
) : ViewModel() {


    private val _uiState = MutableStateFlow(PaywallUiState())

    /**
     * Collectors get a read-only view, so state changes only through this class's methods.
     */
    val uiState: StateFlow<PaywallUiState>
        get() = _uiState.asStateFlow()

    fun setSubscribed() {
        viewModelScope.launch {
            // The flag is persisted first, so isSubscribed turns true only once setSubscribed has
            // returned.
            settingsRepository.setSubscribed(true)
            _uiState.update { it.copy(isSubscribed = true) }
        }
    }

    /**
     * Written only by getPaywall and by a successful loadPaywall; whichever ran last wins.
     */
    var paywallConfig: AdaptyPaywallConfig? = null
        private set

    fun getPaywall(placementId: String): AdaptyPaywallConfig? {
        // Reads what saveAdaptyPaywallConfig stored for this placement; a null result also clears
        // any config loaded earlier.
        val cachedConfig = adaptyRepository.getAdaptyPaywallConfig(placementId)
        paywallConfig = cachedConfig
        return cachedConfig
    }

    fun loadPaywall(placementId: String) {
        viewModelScope.launch {
            // When offline, only the error is set: no request is made and isLoading keeps its
            // previous value.
            if (!hasNetworkConnectionUseCase.invoke()) {
                _uiState.update { it.copy(error = R.string.turn_on_internet) }
                return@launch
            }
            // The loading flag is raised only after the network check passes.
            _uiState.update { it.copy(isLoading = true) }
            val loadAdaptyConfigResult = adaptyRepository.loadAdaptyPaywallConfig(placementId)
            loadAdaptyConfigResult.onSuccess { adaptyPaywallConfig ->
                adaptyRepository.saveAdaptyPaywallConfig(placementId, adaptyPaywallConfig)
                // paywallConfig is assigned before paywallConfigReady flips, so an observer reacting
                // to the flag already finds the config here.
                paywallConfig = adaptyPaywallConfig
                _uiState.update { it.copy(isLoading = false, paywallConfigReady = true) }
            }
            // On failure paywallConfigReady and paywallConfig are left alone, so a config from an
            // earlier success stays available.
            loadAdaptyConfigResult.onFailure {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = R.string.adapty_loading_error
                    )
                }
            }
        }
    }

    fun onErrorHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(error = null) }
        }
    }

    /**
     * paywallConfigReady acts as a one-shot event; resetting it keeps a re-collected state from
     * opening the paywall twice.
     */
    fun onPaywallConfigHandled() {
        viewModelScope.launch {
            _uiState.update { it.copy(paywallConfigReady = false) }
        }
    }
}
