package screens

import androidx.lifecycle.f0_2

/** The view-model side of a screen's two-way bound text field: [text] holds what was typed. */
interface TextFieldModel {
    val text: f0_2<String>?
}
