package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Collections
import java.util.WeakHashMap

/**
 * Watches the text fields of a screen: [attach] (DispatchTask kind 21) adds a watcher to a field
 * once, and every change of its text reaches [onText] with the field and its trimmed text.
 */
class ListenerAdapter(private val onText: (EditText, String) -> Unit) {
    private val attached: MutableSet<EditText> = Collections.newSetFromMap(WeakHashMap())

    fun attach(view: EditText) {
        if (!attached.add(view)) {
            return
        }
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onText(view, s?.toString()?.trim().orEmpty())
            }
        })
    }
}
