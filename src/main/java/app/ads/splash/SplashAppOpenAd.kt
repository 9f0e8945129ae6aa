/*
 * Shows a mediation app-open ad: a new RelativeLayout is laid over the activity's content view and
 * passed, with bidToken, to the MBSplashHandler held as the helper's delegate.
 */
package app.ads.splash

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import ads.mediation.AppOpenAdAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class SplashAppOpenAd(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : AppOpenAdAdapter(configuration, callback) {

    /**
     * Must be set before showAd; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context?) {
        if (mAppHelper != null) {
            // the splash is shown in a container laid over the activity's content
            val splashContainer = RelativeLayout(activity)
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                .addView(splashContainer)
            // A null delegate makes the safe call below skip show; a non-null delegate of another
            // type throws ClassCastException here.
            val splashAd = (mAppHelper?.delegate as MBSplashHandler?)
            splashAd?.show(splashContainer, bidToken)
        }
    }
}
