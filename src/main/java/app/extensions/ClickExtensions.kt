package app.extensions

import android.view.View
import app.messages.ViewUtils

// The debounced click under the name the geofencing screen calls it by; it hands on to
// app.messages.ViewUtils.setClickListener, which ignores a second tap within 500 ms.

fun View.onSafeClick(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
