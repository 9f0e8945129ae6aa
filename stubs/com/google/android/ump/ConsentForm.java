// Stand-in for Google User Messaging Platform (not served by the registry): the consent form's
// dismissal callback. No form is ever shown here.
package com.google.android.ump;

public final class ConsentForm {

    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
