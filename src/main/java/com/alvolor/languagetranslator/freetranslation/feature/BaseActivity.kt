/*
 * Base for screens that show a view binding and react to the ads state. onCreate sets the content
 * from getActivityBinding and starts watching for consent requests. onStart asks the view model to
 * recheck subscriptions each time the screen becomes visible. When a request appears, the consent
 * form runs through the coordinator, and its result goes back to the view model, which turns ads
 * on or off. Subclasses call collectAdsState to drive a banner and a premium view from the same
 * flows.
 */
package com.alvolor.languagetranslator.freetranslation.feature

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import com.welsavel.adsmanager.MaxAdManager
import com.welsavel.adsmanager.OnConsentGatheringCompleteListener
import com.google.android.ump.FormError
import com.alvolor.languagetranslator.freetranslation.core.utils.showToast

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity<B: ViewBinding> : AppCompatActivity(){
    /**
     * Assigned in onCreate before setContentView, so reading it earlier throws.
     */
    lateinit var binding: B
        protected set

    abstract fun getActivityBinding(): B

    val adsViewModel: AdsViewModel by viewModel()

    protected val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()

    val maxAdManager: MaxAdManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = getActivityBinding();
        setContentView(binding.root);

        collectConsentState();
    }

    override fun onStart() {
        super.onStart()
        adsViewModel.checkSubscriptions();
    }

    /**
     * Shows the banner in adsContainer while ads are enabled, and premiumView only to users who
     * are not subscribed.
     */
    protected fun collectAdsState(adsContainer: FrameLayout, premiumView: View? = null) {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the screen is at least STARTED; null means the
            // state is not yet known and leaves the banner as it is.
            adsViewModel.isAdsEnabled().flowWithLifecycle(lifecycle).collect { isAdsEnabled ->
                when (isAdsEnabled) {
                    true -> maxAdManager.showBannerAds(this@BaseActivity, adsContainer)
                    false -> maxAdManager.hideBannerAds(adsContainer)
                    null -> Unit
                }
            }
        }
        // Without a premiumView, only the banner collector runs.
        premiumView ?: return
        lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(lifecycle).collect { isSubscribed ->
                isSubscribed?.let { premiumView.isVisible = !it }
            }
        }
    }

    fun showMessage(message: String) {
        showToast(message)
    }

    private fun collectConsentState() {
        lifecycleScope.launch {
            adsViewModel.isRequireObtainConsent()
                .flowWithLifecycle(lifecycle)
                .collect { isRequire ->
                    if (isRequire == true) {
                        requestConsent();
                        // Resets the request to false so the StateFlow does not replay true and
                        // show the form again when collection restarts after the screen returns.
                        adsViewModel.onConsentShowed();
                    }
                }
        }
    }

    protected open fun requestConsent() {
        adsConsentManagerCoordinator.gatherConsent(
            this,
            object : OnConsentGatheringCompleteListener {
                override fun consentGatheringComplete(error: FormError?) {
                    // Success and failure both end here because onConsentRequested also clears the
                    // view model's busy flag; the FormError itself is not inspected.
                    adsViewModel.onConsentRequested();
                }
                override fun consentGatheringException(error: Exception) {
                    adsViewModel.onConsentRequested();
                }
            }
        )
    }
}
