package g9

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Password-toggle end icon of a [TextInputLayout]: a click swaps the transformation of [f]
 * between masked and plain, and [q] shows the icon as checked while the text is plain.
 */
class w_2(@JvmField val layout: TextInputLayout) {

    @JvmField
    var f: EditText? = layout.editText

    fun q() {
        val editText = f ?: return
        layout.isEndIconCheckable = true
        layout.isEndIconVisible = true
        layout.endIconContentDescription = if (editText.transformationMethod is PasswordTransformationMethod) {
            "Show password"
        } else {
            "Hide password"
        }
        (layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon) as? Checkable)?.isChecked =
            editText.transformationMethod !is PasswordTransformationMethod
        layout.refreshEndIconDrawableState()
    }
}
