package util

import android.view.View
import app.messages.ViewUtils

/**
 * Sets [action] as the view's click action; a second tap within 500 ms of the last one it ran is
 * ignored, so a double tap does not run it twice.
 */
fun View.singleClick(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

/** The same debounced click action as [singleClick]. */
fun View.onClick(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
