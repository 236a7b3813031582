/*
 * Turns each non-null ads-enabled value into banner visibility: true has the fragment's ad manager
 * show a banner in adsContainer and reveals adsLayout, false hides both, and null leaves
 * everything as it is.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class AdsBannerCollector(
    private val fragment: CameraLiveFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            fragment.binding.apply {
                if (value) {
                    fragment.maxAdManager.showBannerAds(fragment.requireContext(), adsContainer)
                    adsLayout.visibility = View.VISIBLE
                } else {
                    fragment.maxAdManager.hideBannerAds(adsContainer)
                    adsLayout.visibility = View.GONE
                }
            }
        }
    }
}
