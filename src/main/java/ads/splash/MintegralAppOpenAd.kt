/*
 * Shows an MBridge splash ad as a mediation app-open ad. showAd reads the helper held by the
 * AppOpenAdAdapter base and stops if there is none. Otherwise it attaches a new RelativeLayout to
 * the activity's content view and asks the splash handler stored as the helper's delegate to show
 * into it.
 */
package ads.splash

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

import ads.mediation.AppOpenAdAdapter

class MintegralAppOpenAd(
    adConfiguration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : AppOpenAdAdapter(adConfiguration, callback) {

    override fun showAd(context: Context) {
        // A null appHelper returns before any view is added.
        val adWrapper = this.appHelper ?: return
        
        // The splash ad is shown inside a container added to the activity's content view.
        val container = RelativeLayout(this.activity)
        this.activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(container)
        
        // The nullable cast skips show() when the delegate is null, but the container is already
        // attached by then; a delegate of another type throws ClassCastException.
        val mintegralSplash = adWrapper.delegate as MBSplashHandler?
        mintegralSplash?.show(container)
    }
}
