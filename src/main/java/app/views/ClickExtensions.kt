package app.views

import android.view.View

import app.messages.ViewUtils

/** Sets [action] as a debounced click: a second tap right after the first is ignored. */
fun View.setOnEndDebounceClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
