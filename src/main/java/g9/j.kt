package g9

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Drop-down end icon of a [TextInputLayout] around an AutoCompleteTextView: [u] opens the list of
 * choices when it is closed and closes it when it is open.
 */
class j(@JvmField val layout: TextInputLayout) {

    fun u() {
        val field = layout.editText as? AutoCompleteTextView ?: return
        if (field.isPopupShowing) {
            field.dismissDropDown()
        } else {
            field.requestFocus()
            field.showDropDown()
        }
    }
}
