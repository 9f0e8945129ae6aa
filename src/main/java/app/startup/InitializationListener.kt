package app.startup

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Both branches do nothing, so caseIndex never changes behaviour here.
 */
class InitializationListener(private val caseIndex: Int) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // Nothing to do once the ads SDK has initialized, whichever screen started it
        when (caseIndex) {
            0 -> {}
            else -> {}
        }
    }
}
