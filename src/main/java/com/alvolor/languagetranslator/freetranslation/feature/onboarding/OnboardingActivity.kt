/*
 * Runs a three-step onboarding screen, then opens ChooseLanguageActivity. Each Continue tap
 * advances a counter, and setItem swaps the JSON animation, texts, pagination image and button
 * label for that step. After layout, calcView adds top padding to the message when it would run
 * into the pagination image. It runs on step 1 and again each time the ad banner is shown or
 * hidden. The ads-enabled flow is collected only while the lifecycle is at least STARTED.
 */
package com.alvolor.languagetranslator.freetranslation.feature.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.getDpToPx
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityOnboardingBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.chooselanguage.ChooseLanguageActivity
import kotlinx.coroutines.launch

class OnboardingActivity : BaseActivity<ActivityOnboardingBinding>() {

    /**
     * Step counter that setItem increments before branching, so the onCreate call shows step 1 and
     * the third tap (value 4) leaves onboarding.
     */
    private var currentItem = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )
        binding.btnContinue.setOnClickListener {
            setItem()
        }

        setItem()
        setInsets()
        collectAdsState()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Destroys the preloaded banner when the user backs out, after the default back handling.
        maxAdManager.destroyPreloadedBannerAd()
    }

    override fun onDestroy() {
        // Hides the banner from adsContainer before super.onDestroy, while the binding is still in
        // use.
        maxAdManager.hidePreloadedBannerAds(binding.adsContainer)
        super.onDestroy()
    }

    override fun getActivityBinding(): ActivityOnboardingBinding {
        return ActivityOnboardingBinding.inflate(layoutInflater)
    }

    private fun collectAdsState() {
        lifecycleScope.launch {
            // A null value is ignored. True and false both end with calcView, because showing or
            // hiding the banner changes the space left for the message.
            adsViewModel.isAdsEnabled().flowWithLifecycle(lifecycle).collect { isAdsEnabled ->
                isAdsEnabled?.let { enabled ->
                    if (enabled) {
                        maxAdManager.showPreloadedBannerAds(this@OnboardingActivity, binding.adsContainer)
                        calcView()
                    } else {
                        maxAdManager.hidePreloadedBannerAds(binding.adsContainer)
                        calcView()
                    }
                }
            }
        }

    }

    private fun setItem() {
        currentItem++
        when (currentItem) {
            1 -> {
                // assets.open throws IOException if the file is missing; the stream goes straight
                // to setAnimation with null as its second argument.
                val jsonComposition = assets.open("onboarding1.json")
                binding.movie.setAnimation(jsonComposition, null)
                binding.title1.text = getString(R.string.step1_title1)
                binding.title2.text = getString(R.string.step1_title2)
                binding.message.text = getString(R.string.step1_message)
                binding.pagination.setImageResource(R.drawable.ic_pagination_1)
                binding.btnContinue.text = getString(R.string.get_started_button)

                // Only step 1 runs calcView here; later steps keep whatever padding it set.
                calcView()
            }

            2 -> {
                val jsonComposition = assets.open("onboarding2.json")
                binding.movie.setAnimation(jsonComposition, null)
                binding.title1.text = getString(R.string.step2_title1)
                binding.title2.text = getString(R.string.step2_title2)
                binding.message.text = getString(R.string.step2_message)
                binding.pagination.setImageResource(R.drawable.ic_pagination_2)
                binding.btnContinue.text = getString(R.string.continue_button)
            }

            3 -> {
                val jsonComposition = assets.open("onboarding3.json")
                binding.movie.setAnimation(jsonComposition, null)
                // movieTop is nullable in the binding, so it exists only in some layout variants;
                // where it is absent, it is skipped.
                binding.movieTop?.let { movieTop ->
                    movieTop.visibility = View.VISIBLE
                    movieTop.playAnimation()
                }
                // Moves guideline0 to 16.1% of its parent for the last step, shifting the views
                // constrained to it.
                binding.guideline0.setGuidelinePercent(0.161f)
                binding.title1.text = getString(R.string.step3_title1)
                binding.title2.text = getString(R.string.step3_title2)
                binding.message.text = getString(R.string.step3_message)
                binding.pagination.setImageResource(R.drawable.ic_pagination_3)
                binding.btnContinue.text = getString(R.string.continue_button)
            }

            else -> {
                // finish removes onboarding from the back stack, so Back from the language screen
                // does not return here.
                startActivity(Intent(this, ChooseLanguageActivity::class.java))
                finish()
            }
        }
    }

    // Adjusts the message's top padding when it would overlap the pagination indicator.
    fun calcView() : Boolean = binding.message.post {
        // post defers measuring until after layout so heights and screen positions are real;
        // calcView returns post's Boolean, not whether the padding changed.
        val messageLocation = IntArray(2)
        binding.message.getLocationOnScreen(messageLocation)
        val topMessage = messageLocation[1]

        val paginationLocation = IntArray(2)
        binding.pagination.getLocationOnScreen(paginationLocation)
        val topPagination = paginationLocation[1]

        // Example: with 4.getDpToPx() = 8, topMessage 1000 and height 200 give bottomMessage 1208.
        // With topPagination 1205 the new top padding is 1205 - 1000 - 200 + 17.getDpToPx() (34) =
        // 39.
        val bottomMessage = topMessage + binding.message.height + 4.getDpToPx()

        if (bottomMessage > topPagination) {
            binding.message.setPadding(
                binding.message.paddingLeft,
                topPagination - topMessage - binding.message.height + 17.getDpToPx(),
                binding.message.paddingRight,
                binding.message.paddingBottom
            )
        }
    }

    private fun setInsets(){
        // Edge-to-edge lets content draw under the system bars, so the root is padded top and
        // bottom by their insets. Returning the insets unconsumed lets child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.root.setPadding(
                binding.root.paddingLeft,
                systemBarsInsets.top,
                binding.root.paddingRight,
                systemBarsInsets.bottom
            )

            insets
        }
    }
}
