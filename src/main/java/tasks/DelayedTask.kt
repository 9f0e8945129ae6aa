package tasks

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * One class for several small callbacks, picked by [type] at construction.
 *
 * Type 7 is the AppsFlyer conversion listener that MainApplication hands to AppsFlyerLib.init:
 * it only logs what AppsFlyer reports (install conversion data, app-open attribution and their
 * failures); nothing is stored or acted on. Other types ignore these callbacks.
 */
class DelayedTask(private val type: Int) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (type == 7) {
            conversionData?.forEach { (key, value) ->
                Log.d(TAG, "Conversion attribute: $key = $value")
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        if (type == 7) {
            Log.d(TAG, "Error getting conversion data: $errorMessage")
        }
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        if (type == 7) {
            attributionData?.forEach { (key, value) ->
                Log.d(TAG, "Attribution attribute: $key = $value")
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        if (type == 7) {
            Log.d(TAG, "Error onAttributionFailure: $errorMessage")
        }
    }

    private companion object {
        const val TAG = "AppsFlyer"
    }
}
