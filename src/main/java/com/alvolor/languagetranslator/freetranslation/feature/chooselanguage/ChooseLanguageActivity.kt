/*
 * An onboarding screen where the user picks a source language and is then sent onward. onCreate
 * asks the view model for languages, sets up the list and starts collecting flows. The ads flow
 * shows or hides a preloaded banner in adsContainer, while the language and selection flows fill
 * the adapter and react to a choice. Once a selection is reported, checkPermissions opens the
 * permissions screen, requests missing notification permissions, or shows the paywall, and each
 * branch then finishes this activity.
 */
package com.alvolor.languagetranslator.freetranslation.feature.chooselanguage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.core.utils.remoteConfig
import com.alvolor.languagetranslator.freetranslation.databinding.ActivityChooseLanguageBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.AdaptyConstants
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.permissions.PermissionsActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLanguageActivity : BaseActivity<ActivityChooseLanguageBinding>() {
    private val viewModel: ChooseLanguageViewModel by viewModel()

    /**
     * The grant results are ignored, so the user moves on to the main screen whether or not they
     * granted anything.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            navigateToMainScreen()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))

        viewModel.getLanguages()
        // initView must run before collectUiState, because the languages collector casts the
        // adapter that initView installs.
        initView()
        setInsets()

        collectAdsState()
        collectUiState()
    }

    override fun getActivityBinding() = ActivityChooseLanguageBinding.inflate(layoutInflater)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving with back also destroys the preloaded banner, while onDestroy only hides it.
        maxAdManager.destroyPreloadedBannerAd()
    }

    override fun onDestroy() {
        // The banner is hidden while the binding is still in use, before super tears the activity
        // down.
        maxAdManager.hidePreloadedBannerAds(binding.adsContainer)
        super.onDestroy()
    }

    private fun initView() {
        binding.languagesRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChooseLanguageActivity)
            // The list starts empty and collectUiState replaces its items; a tap only records the
            // choice, and navigation waits for the selection flow.
            adapter = ChooseLanguageAdapter(emptyList()) {
                viewModel.setLanguageFrom(it)

            }

        }
    }

    private fun collectAdsState() {
        lifecycleScope.launch {
            adsViewModel.isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect { isAdEnable ->
                    isAdEnable?.let {
                        // A null value means the ads state is not known yet, so the banner is left
                        // as it is.
                        if (it) maxAdManager.showPreloadedBannerAds(
                            this@ChooseLanguageActivity,
                            binding.adsContainer
                        )
                        else maxAdManager.hidePreloadedBannerAds(binding.adsContainer)
                    }
                }
        }
    }

    private fun checkPermissions() {
        // A remote config flag lets the dedicated permissions screen take over the whole
        // permission step.
        if(remoteConfig.getBoolean("GPS_126_permission_screen_show")) {
            navigateToPermissionsScreen()
        } else {
            val notGrantedPermissions = PermissionsUtils.getNotGrantedNotificationPermissions(this)
            // If the list is empty, no permission dialog is shown and the user goes straight to
            // the main screen.
            if (notGrantedPermissions.isNotEmpty()) {
                requestMultiplePermissions.launch(notGrantedPermissions.toTypedArray())
            } else {
                navigateToMainScreen()
            }
        }
    }

    private fun navigateToPermissionsScreen() {
        startActivity(Intent(this, PermissionsActivity::class.java))
        finish()
    }

    private fun navigateToMainScreen() {
        showPaywall(placementId = AdaptyConstants.GPS_ONBOARDING)
        finish()
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            viewModel.languages.flowWithLifecycle(lifecycle).collect {
                (binding.languagesRecyclerView.adapter as ChooseLanguageAdapter).setItems(it)
            }
        }

        lifecycleScope.launch {
            // Only a true value acts, so a false emission never triggers navigation.
            viewModel.isSelected().flowWithLifecycle(lifecycle).collect { isSelected ->
                if (isSelected) {
                    checkPermissions()
                }
            }
        }
    }

    private fun setInsets() = with(binding) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Because edge-to-edge is on, the system bar heights become top and bottom padding,
            // and the side padding is kept. The insets are returned unconsumed so child views
            // still receive them.
            root.setPadding(root.paddingLeft, systemBars.top, root.paddingRight, systemBars.bottom)
            insets
        }
    }
}
