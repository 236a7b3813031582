/*
 * The settings screen routes seven views through one click handler. Depending on the view, it
 * closes the screen, opens the paywall, opens the caller-ID settings, opens a policy or terms
 * link, shows a rating dialog or opens a share chooser. Ad state is collected for the banner and
 * the premium card as on Home, and the banner is cleared on destroy before the base class tears
 * down.
 */
package com.alvolor.languagetranslator.freetranslation.feature.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.tryOpenLink
import com.alvolor.languagetranslator.freetranslation.core.utils.RateUs
import com.alvolor.languagetranslator.freetranslation.databinding.ActivitySettingsBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.calldorado.Calldorado
import com.welsavel.adsmanager.MaxAppOpenAdManager

class SettingsActivity : BaseActivity<ActivitySettingsBinding>(), View.OnClickListener {

    override fun getActivityBinding() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // The up button sits inside the included app bar binding, and it is wired alongside
            // the other six views.
            listOf(
                appBarLayout.upButton, premiumCard, callerSettings, privacyPolicy, termOfUse,
                rateApp, shareApp
            ).forEach { it.setOnClickListener(this@SettingsActivity) }
        }
        collectAdsState(binding.adsContainer, binding.premiumCard)
    }

    override fun onDestroy() {
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Up simply finishes, which returns to whatever screen is below on the back stack.
            binding.appBarLayout.upButton.id -> finish()
            binding.premiumCard.id -> showPaywall(false)
            binding.callerSettings.id -> {
                // The caller-ID settings are another app's screen: the next return to the
                // foreground shows no app-open ad.
                MaxAppOpenAdManager.IS_CALLDORADO_SCREEN = true
                // The flag has to be set before this call, so it is already true when the other
                // screen takes the foreground.
                Calldorado.createSettingsActivity(this)
            }
            binding.privacyPolicy.id -> tryOpenLink(getString(R.string.privacy_policy_url))
            binding.termOfUse.id -> tryOpenLink(getString(R.string.terms_of_use_url))
            // All three callbacks are empty, so whatever the user picks in the dialog, this screen
            // does nothing more.
            binding.rateApp.id -> RateUs.showDialog(this, object : RateUs.CallBackClick {
                override fun onload() {}
                override fun onNegative() {}
                override fun onPositive() {}
            })
            binding.shareApp.id -> shareApp()
        }
    }

    private fun shareApp() {
        // A plain-text send intent: the app name is the subject, and the body is the share message
        // formatted with a store-listing link built from the running packageName.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_app_message, "https://play.google.com/store/apps/details?id=$packageName")
            )
        }
        // The chooser makes the system show the app picker, titled with the share string, on every
        // share instead of using a saved default.
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
    }
}
