/*
 * Runs a permission step during onboarding. Continue collects the notification permissions not yet
 * granted and, when the use case reports the caller-ID permissions missing, adds those as well,
 * then asks for all of them in one system dialog. Whatever the user answers, the result callback
 * moves on to the onboarding paywall and closes this screen. If nothing is missing, it moves on
 * without showing a dialog.
 */
package com.alvolor.languagetranslator.freetranslation.feature.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.domain.IsCalldoradoPermissionsGrantedUseCase
import com.alvolor.languagetranslator.freetranslation.core.extension.tryOpenLink
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityPermissionsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyConstants
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import org.koin.android.ext.android.inject

/**
 * First-run step that asks for the notification permission and the caller-ID permissions, then
 * goes on to the paywall whatever the user grants.
 */
class PermissionsActivity : BaseActivity<ActivityPermissionsBinding>() {
    private val isCalldoradoPermissionsGranted: IsCalldoradoPermissionsGrantedUseCase by inject()

    /**
     * The launcher is registered in a field initializer because the Activity Result API requires
     * registration before the activity is started. The grant map is ignored, so a denial leads to
     * the same next step as a grant.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            navigateToMainScreen()
        }

    override fun getActivityBinding() = ActivityPermissionsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.terms.setOnClickListener { tryOpenLink(getString(R.string.terms_of_use_url)) }
        binding.policies.setOnClickListener { tryOpenLink(getString(R.string.privacy_policy_url)) }
        binding.btnContinue.setOnClickListener { requestPermissions() }
    }

    private fun requestPermissions() {
        // The returned collection must be mutable, because the += below adds to this val in place
        // rather than reassigning it.
        val notGrantedPermissions = PermissionsUtils.getNotGrantedNotificationPermissions(this)
        if (!isCalldoradoPermissionsGranted()) {
            notGrantedPermissions += PermissionsUtils.getNotGrantedCalldoradoOptimalPermissions(this)
        }
        // Launching only when something is missing avoids an empty permission request. With no
        // missing permissions, the flow goes straight to the paywall.
        if (notGrantedPermissions.isNotEmpty()) {
            requestMultiplePermissions.launch(notGrantedPermissions.toTypedArray())
        } else {
            navigateToMainScreen()
        }
    }

    private fun navigateToMainScreen() {
        // This is the same placement SplashViewModel preloads for the ONBOARDING route, so the
        // cached config can be reused here. finish() keeps this screen out of the back stack
        // behind the paywall.
        showPaywall(placementId = AdaptyConstants.GPS_ONBOARDING)
        finish()
    }
}
