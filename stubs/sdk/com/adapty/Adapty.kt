// Stand-in for the Adapty billing SDK (a billing service that is not rebuilt here). It serves one
// paywall with the products below for any placement, and every purchase answers unpaid.
package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyError
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

/**
 * Decides how a purchase ends. The stand-in's store is never paid.
 */
fun interface Billing {
    fun purchase(product: AdaptyPaywallProduct): AdaptyResult<AdaptyPaywallProduct>
}

object Adapty {
    private val products = listOf(
        AdaptyPaywallProduct("premium_weekly", "Weekly", "$4.99"),
        AdaptyPaywallProduct("premium_yearly", "Yearly", "$39.99")
    )

    var billing = Billing { AdaptyResult.Error(AdaptyError("The purchase was not paid")) }

    fun activate(context: Context, config: AdaptyConfig) {}

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId)))
    }

    fun getPaywallProducts(
        paywall: AdaptyPaywall,
        callback: ResultCallback<List<AdaptyPaywallProduct>>
    ) {
        callback.onResult(AdaptyResult.Success(products))
    }

    fun makePurchase(
        activity: Activity,
        product: AdaptyPaywallProduct,
        callback: ResultCallback<AdaptyPaywallProduct>
    ) {
        callback.onResult(billing.purchase(product))
    }
}
