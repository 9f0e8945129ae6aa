// Stand-in for Google User Messaging Platform (not served by the registry): the consent state of
// this device, which is always "not required": ads may be requested and no privacy options form is
// needed. An update request succeeds on the main thread without reaching a network.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(
            Activity activity,
            ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return true;
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Values of {@link #getConsentStatus()}. */
    public interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
