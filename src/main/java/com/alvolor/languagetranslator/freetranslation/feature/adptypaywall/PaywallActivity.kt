/*
 * Shows a subscription paywall for one placement and decides where the user goes after it.
 * onCreate reads the placement and two exit flags from the Intent, then either presents a paywall
 * the view model already holds or asks the view model to load one. collectUiState reacts to the
 * view model's state by toggling progress, adding the paywall fragment, leaving on subscription,
 * or leaving with a toast on error. Back presses either finish directly or first go through an
 * interstitial ad, whose listener callbacks finish the screen.
 */
package com.alvolor.languagetranslator.freetranslation.feature.adptypaywall

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.welsavel.adsmanager.MaxAdInterstitialListener
import com.welsavel.adsmanager.MaxAdManager
import com.alvolor.languagetranslator.freetranslation.core.utils.showToast
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityPaywallBinding
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaywallActivity : AppCompatActivity() {

    lateinit var binding: ActivityPaywallBinding
    /**
     * Kept when the Intent carries no placement extra.
     */
    private var placementId = AdaptyConstants.GPS_DEFAULT
    private val viewModel: PaywallViewModel by viewModel()
    val maxAdManager: MaxAdManager by inject()
    /**
     * When true, leaving by back, by ad or by load error opens HomeActivity as a fresh task
     * instead of returning to the previous screen.
     */
    private var navigateToHomeScreen: Boolean = false
    /**
     * When true, back presses go through showInterstitialAd instead of finishing at once.
     */
    private var interstitialAdEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each extra is read only if present, so any missing key keeps the field default set
        // above.
        intent?.let {
            if (it.hasExtra(AdaptyConstants.PAYWALL_PLACEMENT_ID_KEY)) {
                placementId = it.getStringExtra(AdaptyConstants.PAYWALL_PLACEMENT_ID_KEY).toString()
                Log.i("CheckPaywallType", "onCreate: $placementId")
            }
            if (it.hasExtra(AdaptyConstants.PAYWALL_NAVIGATE_TO_HOME_SCREEN_KEY)) {
                navigateToHomeScreen =
                    it.getBooleanExtra(AdaptyConstants.PAYWALL_NAVIGATE_TO_HOME_SCREEN_KEY, false)
            }
            if (it.hasExtra(AdaptyConstants.PAYWALL_INTERSTITIAL_AD_ENABLED_KEY)) {
                interstitialAdEnabled =
                    it.getBooleanExtra(AdaptyConstants.PAYWALL_INTERSTITIAL_AD_ENABLED_KEY, false)
            }
        }

        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        // A paywall already held for this placement is shown at once, unless a recreated activity
        // got its fragment back. Otherwise it is loaded, and the view is shown when the state
        // reports paywallConfigReady.
        val paywallViewData = viewModel.getPaywall(placementId)
        if (paywallViewData != null) {
            Log.i("Paywall", "ready: $placementId")
            if (savedInstanceState == null) presentPaywall()
        } else {
            Log.i("Paywall", "empty: $placementId")
            viewModel.loadPaywall(placementId = placementId)
        }

        // Runs on every onCreate, including after recreation, because presenting and leaving are
        // both driven from the state collected here.
        collectUiState()

    }

    private fun collectUiState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the activity is below STARTED and restarts
            // it on return.
            viewModel.uiState.flowWithLifecycle(this@PaywallActivity.lifecycle).collect { state ->
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

                // Subscription is checked before a ready config in the same state, and it always
                // opens HomeActivity, whatever navigateToHomeScreen says.
                if (state.isSubscribed) {
                    // User just subscribed
                    navigateToHome()
                    finish()
                } else if (state.paywallConfigReady) {
                    presentPaywall()
                    // Marks the config as consumed so the same state does not add a second
                    // fragment if it is collected again.
                    viewModel.onPaywallConfigHandled()
                }
                // errorMessage is a string resource id, resolved to text with getString.
                state.error?.let { errorMessage ->
                    val message = getString(errorMessage)
                    showMessage(message)
                    onPaywallErrorLoading()
                    // The error is cleared before finishing so it is not shown again if the state
                    // is collected once more.
                    viewModel.onErrorHandled()
                    finish()
                }
            }
        }
    }

    fun showMessage(errorText: String) {
        showToast(this, errorText)
    }

    /**
     * Opens HomeActivity in a new, cleared task only when navigateToHomeScreen is set, then
     * finishes in both cases.
     */
    fun onPaywallErrorLoading() {
        if (navigateToHomeScreen) {
            startActivity(
                Intent(
                    this@PaywallActivity,
                    HomeActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        finish()
    }


    /**
     * Posting runs showPaywall later, from the root view's message queue, rather than inside the
     * caller's own pass.
     */
    fun presentPaywall() {
        binding.root.post {
            showPaywall()
        }
    }

    private fun showPaywall() {
        // The fragment is added over android.R.id.content, covering the activity's layout, and is
        // put on the back stack. commitAllowingStateLoss lets the commit go through even after
        // state is saved, though such a commit is not restored.
        val paywallFragment = PaywallUiFragment()
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(android.R.id.content, paywallFragment)
            .commitAllowingStateLoss()
    }

    /**
     * super is not called, so back never pops the added paywall fragment; the activity exits
     * instead, opening HomeActivity first when navigateToHomeScreen is set.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (interstitialAdEnabled) {
            showInterstitialAd()
        } else {
            if (navigateToHomeScreen) {
                navigateToHome()
                finish()
            } else
                finish()
        }
    }

    /**
     * The ad is loaded only at the back press. The activity leaves from a listener callback, and
     * only while it is at least STARTED and not finishing, so a late callback does nothing.
     */
    private fun showInterstitialAd() {
        maxAdManager.loadInterstitialAd(
            this,
            "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
            object : MaxAdInterstitialListener {
                override fun onAdLoaded(adLoad: Boolean) {
                    if (this@PaywallActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !this@PaywallActivity.isFinishing) {
                        // A failed load exits the same way as a plain back press.
                        if (adLoad) {
                            maxAdManager.showInterstitialAd(this@PaywallActivity)
                        } else {
                            if (navigateToHomeScreen) {
                                navigateToHome()
                            }
                            finish()
                        }
                    }
                }

                // Once the ad reports shown, the screen exits whatever adShow says, opening
                // HomeActivity first if required.
                override fun onAdShowed(adShow: Boolean) {
                    if (this@PaywallActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !this@PaywallActivity.isFinishing) {
                        if (navigateToHomeScreen) {
                            navigateToHome()
                        }
                        finish()
                    }
                }
            }
        )
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the current task so Home becomes its only screen; callers
     * still call finish themselves.
     */
    fun navigateToHome() {
        val intent = Intent(
            this,
            HomeActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        // The listener given to maxAdManager refers to this activity, so it is removed before
        // destruction.
        maxAdManager.removeInterstitialAdListener()
        super.onDestroy()
    }

}
