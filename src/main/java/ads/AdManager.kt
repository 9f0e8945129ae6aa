package ads

import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration

/** The mediation side of the rewarded-video network: one shared instance and the request options. */
class AdManager private constructor() {

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance

        /** The options of a request for [configuration] (it carries none the network reads). */
        @JvmStatic
        fun getAdOptions(configuration: MediationRewardedAdConfiguration): AdOptions = AdOptions()
    }
}
