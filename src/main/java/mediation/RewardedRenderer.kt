package mediation

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration

/** One rewarded load through the mediation adapter: its configuration and the callback of the load. */
class RewardedRenderer(
    val adConfiguration: MediationRewardedAdConfiguration,
    val loadCallback: MediationAdLoadCallback<*, *>,
) {
    /** The callback of the shown ad, once the load succeeded (it never does: ads never fill). */
    @JvmField
    var callback: MediationRewardedAdCallback? = null
}
