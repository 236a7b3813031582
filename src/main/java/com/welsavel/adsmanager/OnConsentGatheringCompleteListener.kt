/*
 * Listener told when consent gathering finishes, with a nullable form error; the exception hook
 * does nothing by default.
 */
package com.welsavel.adsmanager

import com.google.android.ump.FormError

interface OnConsentGatheringCompleteListener {
    fun consentGatheringComplete(error: FormError?)
    fun consentGatheringException(error: Exception) {}
}
