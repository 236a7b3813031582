/*
 * Defines consent gathering for ads: a flag reports the current consent state, and one call
 * collects consent through an activity.
 */
package com.welsavel.adsmanager

import android.app.Activity

interface AdsConsentManagerCoordinator {
    val isConsentObtained: Boolean

    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener)
}
