package mediation.vungle2

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.RewardedAd
import mediation.vungle.AdLoadHelper

/**
 * A Vungle rewarded ad loaded through mediation: [VungleRewardedAdLoader] builds [rewardedAd],
 * listens to it through this adapter and reports a failed load to [callback]. [presenter] is the
 * helper the ad keeps for its lifetime; a load without one fails at once.
 */
class VungleRewardedAdapter(
    var callback: MediationAdLoadCallback<*, *>?,
    var presenter: AdLoadHelper?,
) {
    lateinit var rewardedAd: RewardedAd
}
