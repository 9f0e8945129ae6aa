package app.home.calendar

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard shown for this fragment's window (for the view that has focus, or the
 * fragment's own view) and clears that focus.
 */
fun Fragment.hideKeyboard() {
    val focused = activity?.currentFocus ?: view ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focused.windowToken, 0)
    focused.clearFocus()
}
