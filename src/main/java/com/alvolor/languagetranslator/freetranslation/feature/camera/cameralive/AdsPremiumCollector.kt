/*
 * Hides the fragment's premium button when the subscription flag is true and shows it when the
 * flag is false; a null value changes nothing.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class AdsPremiumCollector(
    private val fragment: CameraLiveFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            fragment.binding.appBarLayout.premiumButton.visibility = if (value) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
