package app.analytics

import android.os.Bundle

/** Parameter bundles for Firebase Analytics events. */
object AnalyticsBundles {

    /** A fresh bundle for an event that carries no parameters. */
    @JvmStatic
    fun emptyBundle(): Bundle = Bundle()
}
