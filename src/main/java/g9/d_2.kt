package g9

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Clear-text end icon of a [TextInputLayout]: the icon clears [i] when clicked, and [q] shows it
 * only while the field has focus and holds text.
 */
class d_2(@JvmField val layout: TextInputLayout) {

    @JvmField
    var i: EditText? = layout.editText

    fun q() {
        val editText = i
        layout.isEndIconVisible = editText != null && editText.hasFocus() && !editText.text.isNullOrEmpty()
    }
}
