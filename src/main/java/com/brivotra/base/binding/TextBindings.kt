package com.brivotra.base.binding

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import app.binding.adapter.BindingAdapters

/*
 * The text binding adapters of the base module, as the generated bindings call them. Both hand on
 * to app.binding.adapter.BindingAdapters, so the text is set and watched as in every other binding.
 */

/** Sets the view's text; an unchanged text leaves the view alone. Null shows no text. */
fun setTextValue(view: TextView, text: CharSequence?) {
    BindingAdapters.setTextValue(view, text)
}

/** Reports every change of the view's text to [listener] (the binding's two-way callback). */
fun setAfterTextChanged(view: TextView, listener: InverseBindingListener?) {
    BindingAdapters.setTextWatcher(view, listener)
}
