/*
 * Forwards the dismissal of a consent form, with its error or null when there is none, to the
 * given ConsentAndAdListener.
 */
package app.ads

import app.scheduler.ConsentAndAdListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormListener(val consentListener: ConsentAndAdListener) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        consentListener.onConsentFormDismissed(formError)
    }
}
