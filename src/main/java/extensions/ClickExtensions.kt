package extensions

import android.view.View

import app.messages.ViewUtils

// The debounced click under the names the membership and daily-time screens call it by; each
// hands on to app.messages.ViewUtils.setClickListener.

fun View.setOnSingleClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
