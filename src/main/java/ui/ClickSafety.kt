package ui

import android.view.View
import app.viewutil.ViewUtils

/**
 * Sets a click action that ignores a second tap arriving within ViewUtils.CLICK_INTERVAL_MS of the
 * last one it ran, so a double tap does not run it twice.
 */
fun View.setOnClickSafely(action: (View) -> Unit) {
    ViewUtils.setClickListener(this, action)
}
