/*
 * Refreshes consent information through the User Messaging Platform, shows a consent form when one
 * is required, and starts the ad SDKs once ads may be requested. The held ConsentInformation backs
 * both isConsentObtained and gatherConsent, so the flag reflects the status produced by the latest
 * update. Reported errors reach the caller's listener through consentGatheringComplete, and thrown
 * exceptions through consentGatheringException.
 */
package com.welsavel.adsmanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages a single instance of [ConsentInformation].
 */
class GoogleAdsConsentManagerCoordinator(context: Context) : AdsConsentManagerCoordinator {

    // Consent counts as obtained when it was given or is not required.
    override val isConsentObtained: Boolean
        get() = listOf(
            ConsentInformation.ConsentStatus.NOT_REQUIRED,
            ConsentInformation.ConsentStatus.OBTAINED
        ).contains(consentInformation?.consentStatus)

    private val tagName: String? = GoogleAdsConsentManagerCoordinator::class.simpleName

    private var consentInformation: ConsentInformation? = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Guards initializeMobileAdsSdk so the ad SDKs start at most once per instance, even if
     * consent is gathered repeatedly.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {
        try {
            // Marks the user as not under the age of consent for this request.
            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            // The first lambda runs when the update succeeds; the trailing lambda receives the
            // request failure, and the listener is told of completion with that error.
            consentInformation?.requestConsentInfoUpdate(activity, params, {
                try {
                    // A form is shown only when the updated status requires one; the callback gets
                    // a null error when no form was needed or the form completed.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        if (formError != null) {
                            Log.d(tagName, formError.message)
                        }
                        // Consent has been gathered.
                        if (consentInformation?.canRequestAds() == true) {
                            // Ads start only when canRequestAds is true, so a declined or failed
                            // form still reports completion without initializing anything.
                            initializeMobileAdsSdk(activity)
                        }
                        // formError is passed through even when it is non-null, so the listener
                        // must check it rather than treat this call as success.
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                    }
                } catch (e: Exception) {
                    onConsentGatheringCompleteListener.consentGatheringException(e)
                    Log.e(tagName, "Error gather user consent loadAndShowConsentFormIfRequired ${e.printStackTrace()}");
                }
            }
            ) { requestConsentError ->
                if (requestConsentError != null) {
                    Log.d(tagName, requestConsentError.message)
                }
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously while building parameters or starting the
            // request; errors reported through the callbacks never reach this block.
            onConsentGatheringCompleteListener.consentGatheringException(e)
            Log.e(tagName, "Error gather user consent ${e.printStackTrace()}");
        }
    }

    /**
     * Initialize the Mobile Ads SDK.
     */
    private fun initializeMobileAdsSdk(context: Context) {
        // getAndSet returns the old value, so the first call sees false and proceeds, while every
        // later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        Log.d(tagName, "MobileAds initialized")
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context)

        // The MAX SDK is started in the same one-time step, right after MobileAds.
        MaxAdManager.maxInit(context)
    }
}
