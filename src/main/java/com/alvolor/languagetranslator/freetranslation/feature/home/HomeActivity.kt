/*
 * The home screen sends each of its seven buttons to a feature screen or to the paywall through
 * one shared click handler. In onCreate it first reads the view model, then calls
 * handleAppOpenTimes, wires the buttons, installs a back handler gated by checkExit() and hands
 * the banner container and premium button to collectAdsState. onDestroy clears the banner before
 * the base class tears down.
 */
package com.alvolor.languagetranslator.freetranslation.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.alvolor.languagetranslator.freetranslation.core.extension.checkExit
import com.alvolor.languagetranslator.freetranslation.core.extension.handleAppOpenTimes
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityHomeBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.AiTranslateActivity
import com.alvolor.languagetranslator.freetranslation.feature.camera.CameraActivity
import com.alvolor.languagetranslator.freetranslation.feature.conversation.ConversationActivity
import com.alvolor.languagetranslator.freetranslation.feature.phrasebook.PhrasebookActivity
import com.alvolor.languagetranslator.freetranslation.feature.settings.SettingsActivity
import com.alvolor.languagetranslator.freetranslation.feature.translate.TranslateActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity<ActivityHomeBinding>(), View.OnClickListener {
    /**
     * The Koin delegate is lazy, so HomeViewModel, whose init writes the two settings flags,
     * exists only once something reads this property.
     */
    private val viewModel: HomeViewModel by viewModel()

    override fun getActivityBinding() = ActivityHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the view model marks the first run as done.
        viewModel
        handleAppOpenTimes()
        with(binding) {
            // All seven views share one listener and onClick tells them apart by id, so a new
            // button must be added both here and in onClick.
            listOf(
                premiumButton, settingsButton, translateCardWords, translateCardConversation,
                translateCardAi, translateCardCamera, translateCardPhrasebook
            ).forEach { it.setOnClickListener(this@HomeActivity) }
        }
        // The callback is enabled and tied to this lifecycle owner, so it is removed when the
        // activity is destroyed. When checkExit() returns false, the back press is still consumed
        // and the activity stays open.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (checkExit()) finish()
            }
        })
        collectAdsState(binding.adsContainer, binding.premiumButton)
    }

    override fun onDestroy() {
        // The banner container is cleared before the base class's onDestroy runs.
        maxAdManager.hideBannerAds(binding.adsContainer)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored, as is any
        // id not listed.
        when (v?.id) {
            // Premium opens the paywall instead of starting a screen through open().
            binding.premiumButton.id -> showPaywall(false)
            binding.settingsButton.id -> open(SettingsActivity::class.java)
            binding.translateCardWords.id -> open(TranslateActivity::class.java)
            binding.translateCardConversation.id -> open(ConversationActivity::class.java)
            binding.translateCardAi.id -> open(AiTranslateActivity::class.java)
            binding.translateCardCamera.id -> open(CameraActivity::class.java)
            binding.translateCardPhrasebook.id -> open(PhrasebookActivity::class.java)
        }
    }

    /**
     * The intent is explicit, with no extras or flags, so Home stays on the back stack below the
     * opened screen.
     */
    private fun open(activity: Class<*>) = startActivity(Intent(this, activity))
}
