package screens

import android.widget.TextView

/** A screen binding with one two-way bound text field: [value] is the field, [viewModel] its model. */
interface SelectionScreen {
    val value: TextView
    val viewModel: TextFieldModel?
}
