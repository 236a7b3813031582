/*
 * Pairs the products of one paywall with the view configuration used to render them.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUI

data class AdaptyPaywallConfig(
    val products: List<AdaptyPaywallProduct>,
    val viewConfiguration: AdaptyUI.ViewConfiguration
)
