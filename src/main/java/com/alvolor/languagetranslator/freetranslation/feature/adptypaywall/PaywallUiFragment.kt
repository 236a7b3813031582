/*
 * Inflates a layout whose root is the paywall view. Once the view exists, it hands that view the
 * configuration and products already loaded into the shared view model and registers itself as the
 * listener for purchase and close events. Purchase outcomes are sent back to the view model or
 * shown as a toast.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUiEventListener
import com.adapty.utils.AdaptyError
import com.alvolor.languagetranslator.freetranslation.core.utils.showToast
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentPaywallUiBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Shows the paywall PaywallViewModel holds. A purchase marks the user subscribed; closing acts
 * like the back button of PaywallActivity.
 */
class PaywallUiFragment : Fragment(), AdaptyUiEventListener {
    /**
     * activityViewModel returns the host activity's instance, so the paywallConfig the activity
     * loaded is the one read here.
     */
    private val viewModel: PaywallViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPaywallUiBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no configuration has been loaded yet, showPaywall is never called and the view gets
        // no content.
        viewModel.paywallConfig?.let {
            FragmentPaywallUiBinding.bind(view).root.showPaywall(it.viewConfiguration, it.products, this)
        }
    }

    override fun onPurchaseSuccess(product: AdaptyPaywallProduct) {
        viewModel.setSubscribed()
    }

    override fun onPurchaseFailure(error: AdaptyError) {
        // A null error message becomes an empty string, so the toast call still receives text.
        requireContext().showToast(error.message.orEmpty())
    }

    override fun onCloseAction() {
        @Suppress("DEPRECATION")
        requireActivity().onBackPressed()
    }
}
