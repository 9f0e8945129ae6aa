package extensions

import android.view.View

import app.messages.ViewUtils

// The debounced click under the name the membership click handler calls it by; it hands on to
// app.messages.ViewUtils.setClickListener.

fun View.setClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
