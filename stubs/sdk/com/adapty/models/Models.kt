// Stand-in for the Adapty billing SDK (see com.adapty.Adapty).
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        /**
         * Ignores both settings, unlike Adapty's builder, which applies them.
         */
        fun withObserverMode(observerMode: Boolean) = this
        fun withCustomerUserId(customerUserId: String?) = this
        fun build() = AdaptyConfig(apiKey)
    }
}

class AdaptyPaywall(val placementId: String)

class AdaptyPaywallProduct(val vendorProductId: String, val localizedTitle: String, val localizedPrice: String)
