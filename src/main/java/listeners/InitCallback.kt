package listeners

import android.util.Log
import com.inmobi.sdk.SdkInitializationListener

/**
 * Told when an ad SDK has finished initialising (MainActivity.initSdks passes index 7 for InMobi).
 * Nothing waits on it; a failed initialisation is only logged.
 */
class InitCallback(private val caseIndex: Int) : SdkInitializationListener {

    override fun onInitializationComplete(error: Error?) {
        if (error != null) {
            Log.e("sdkInit", "initialisation $caseIndex failed: ${error.message}")
        }
    }
}
