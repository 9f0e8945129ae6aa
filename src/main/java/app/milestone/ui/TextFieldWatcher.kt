/*
 * Copies the text into a shared string ref after each edit, so whoever holds the ref reads the
 * latest entry when it needs it. Both modes store it the same way, and the before and during
 * callbacks do nothing.
 */
package app.milestone.ui

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

internal class TextFieldWatcher(
    private val holder: Ref.ObjectRef<String?>,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> holder.element = s.toString()
            else -> holder.element = s.toString()
        }
    }
}
