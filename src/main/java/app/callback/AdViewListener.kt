/*
 * Receives ad-view events from the AppLovin MAX SDK and reacts according to the integer mode given
 * at construction. Only load failures and successful loads do anything. A load failure is logged
 * for every mode except 0. A load is logged only for modes other than 0 and 1. Every other
 * callback returns at once, whatever the mode.
 */
package app.callback

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AdViewListener(
    val mode: Int
) : MaxAdViewAdListener {
    override fun onAdClicked(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    override fun onAdExpanded(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> return
        }
    }

    /**
     * Mode 0 stays silent. Mode 1 logs under a banner tag, and any other mode under a popup tag,
     * each with the error message as the text.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (mode) {
            0 -> return
            1 -> {
                Log.e("applovin setting banner fail", error.message.toString())
            }

            else -> {
                Log.e("applovin perform popup fail", error.message.toString())
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        when (mode) {
            0 -> return
            1 -> return
            else -> {
                // The logged text is the name of the demand source that filled the ad.
                Log.e("home perform popup loaded", ad.dspName.toString())
            }
        }
    }
}
