package ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

/**
 * Base of the app-open (splash) ads that a mediation network shows over an activity. A subclass
 * shows the network's splash in showAd; it has nothing to show until a load hands it a helper
 * whose delegate is the network's splash object.
 */
public abstract class AppOpenAdAdapter implements MediationAppOpenAd {

    /** Holds the network's splash object once a load has filled it. */
    public static class SplashHelper {
        public Object delegate;
    }

    protected final MediationAppOpenAdConfiguration adConfiguration;
    protected final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> adLoadCallback;

    /** The activity the splash is laid over. */
    protected Activity activity;

    /** Null until a load fills the ad. */
    protected SplashHelper mAppHelper;

    protected AppOpenAdAdapter(
            MediationAppOpenAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> adLoadCallback) {
        this.adConfiguration = adConfiguration;
        this.adLoadCallback = adLoadCallback;
    }

    public SplashHelper getAppHelper() {
        return mAppHelper;
    }
}
