package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

/**
 * paywallConfigReady and error are one-shot events that the activity reports back as handled.
 */
data class PaywallUiState(
    val isLoading: Boolean = false,
    val isSubscribed: Boolean = false,
    val paywallConfigReady: Boolean = false,
    val error: Int? = null
)
