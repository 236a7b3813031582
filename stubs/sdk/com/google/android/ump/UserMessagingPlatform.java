// Stand-in for Google's User Messaging Platform (consent service, not rebuilt here). It answers as
// the service does for a user whom no consent form concerns: after an update the status is
// NOT_REQUIRED, no form shows, and ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static final StandInConsentInformation consentInformation = new StandInConsentInformation();

  private UserMessagingPlatform() {}

  public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return consentInformation;
  }

  public static void loadAndShowConsentFormIfRequired(
      Activity activity, OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }

  private static final class StandInConsentInformation implements ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;

    @Override
    public int getConsentStatus() {
      return consentStatus;
    }

    @Override
    public boolean canRequestAds() {
      return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener successListener,
        OnConsentInfoUpdateFailureListener failureListener) {
      consentStatus = ConsentStatus.NOT_REQUIRED;
      successListener.onConsentInfoUpdateSuccess();
    }
  }
}
