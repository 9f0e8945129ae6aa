package app.widget

import android.view.View

// hands the clicked view on to the wrapped action
class ViewClickAction(
    private val action: (View) -> Unit
) : (View) -> Unit {
    /**
     * Exceptions from action are not caught here and reach the caller.
     */
    override fun invoke(view: View) {
        action(view)
    }
}
