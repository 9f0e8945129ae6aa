package browser

import android.os.Bundle

/** Told how far the user has scrolled the page of a custom tab, in percent. */
interface TabScrollCallback {
    fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle)
}
