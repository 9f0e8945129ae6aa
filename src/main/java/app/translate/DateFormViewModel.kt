package app.translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2

/**
 * State of the dropdown form ThemeEditBinding shows: the [label] above the input, the text typed
 * into the input ([inputValue], written back as it changes) and the [error] shown under it (null
 * for none).
 */
class DateFormViewModel : ViewModel() {
    @JvmField
    val label = f0_2<String>()

    @JvmField
    val inputValue = f0_2<String>()

    @JvmField
    val error = f0_2<String?>()
}
