/*
 * The launcher screen shows the build's version name, then waits on one combined flow until it can
 * decide where to go. Once the flow yields a destination, navigate opens onboarding, the paywall
 * or home and finishes, so the splash screen never stays on the back stack.
 */
package com.alvolor.languagetranslator.freetranslation.feature.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alvolor.languagetranslator.freetranslation.BuildConfig
import com.alvolor.languagetranslator.freetranslation.databinding.ActivitySplashBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.feature.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher. It leaves once the route is known and the consent check has ended, which
 * AdsViewModel reports by giving isAdsEnabled a value.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private val viewModel: SplashViewModel by viewModel()

    override fun getActivityBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.version.text = BuildConfig.VERSION_NAME
        // The coroutine is cancelled with the activity, so a destination that arrives after
        // destruction never navigates.
        lifecycleScope.launch {
            // The combined value stays null until both conditions hold. For example, with
            // destination HOME, isAdsEnabled still null and no consent, the value is null. Once
            // isAdsEnabled emits false, it becomes HOME. isConsentObtained is only read when one
            // of the two flows emits, so a change in consent alone does not trigger a new check.
            val destination = viewModel.destination
                .combine(adsViewModel.isAdsEnabled()) { destination, adsEnabled ->
                    destination.takeIf { adsEnabled != null || viewModel.isConsentObtained }
                }
                .flowWithLifecycle(lifecycle)
                .first { it != null }
            // The !! cannot fail here, because first only returns a value that passed the non-null
            // predicate.
            navigate(destination!!)
        }
    }

    private fun navigate(destination: SplashViewModel.Destination) {
        when (destination) {
            SplashViewModel.Destination.ONBOARDING ->
                startActivity(Intent(this, OnboardingActivity::class.java))
            SplashViewModel.Destination.PAYWALL -> showPaywall()
            SplashViewModel.Destination.HOME -> startActivity(Intent(this, HomeActivity::class.java))
        }
        // finish() runs for every branch, so pressing back from the next screen does not return to
        // the splash screen.
        finish()
    }
}
