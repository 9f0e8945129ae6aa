package com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix

import android.content.Context
import android.widget.Toast

/**
 * Carries whether the user earned the reward of a rewarded ad from the reward listener to the
 * ad's dismiss callback, which run at different times.
 */
class Rewarded {
    var state: Boolean = false
}

/** Shows [message] briefly. */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
