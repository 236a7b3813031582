// Stand-in for the Adapty billing SDK's paywall UI (see com.adapty.Adapty): a plain view with a
// button per product and a close button.
package com.adapty.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyError
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adapty.utils.TimeInterval

object AdaptyUI {
    class ViewConfiguration(val paywall: AdaptyPaywall)

    fun getViewConfiguration(
        paywall: AdaptyPaywall,
        loadTimeout: TimeInterval,
        callback: ResultCallback<ViewConfiguration>
    ) {
        /**
         * Succeeds at once and ignores loadTimeout, unlike Adapty, which fetches the configuration
         * and can fail.
         */
        callback.onResult(AdaptyResult.Success(ViewConfiguration(paywall)))
    }
}

interface AdaptyUiEventListener {
    fun onPurchaseSuccess(product: AdaptyPaywallProduct)
    fun onPurchaseFailure(error: AdaptyError)
    fun onCloseAction()
}

class AdaptyPaywallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun showPaywall(
        viewConfiguration: AdaptyUI.ViewConfiguration,
        products: List<AdaptyPaywallProduct>,
        eventListener: AdaptyUiEventListener
    ) {
        // Builds plain buttons, one per product, unlike Adapty, which renders the paywall's
        // configured design.
        removeAllViews()
        addView(TextView(context).apply { text = "Premium" })
        products.forEach { product ->
            addView(Button(context).apply {
                text = "${product.localizedTitle} ${product.localizedPrice}"
                setOnClickListener {
                    Adapty.makePurchase(context as Activity, product) { result ->
                        when (result) {
                            is AdaptyResult.Success -> eventListener.onPurchaseSuccess(product)
                            is AdaptyResult.Error -> eventListener.onPurchaseFailure(result.error)
                        }
                    }
                }
            })
        }
        addView(Button(context).apply {
            text = "Close"
            setOnClickListener { eventListener.onCloseAction() }
        })
    }
}
