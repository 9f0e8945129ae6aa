/*
 * Casts a view to TextView, throwing ClassCastException for any other view type.
 */
package app.routine.edit

import android.view.View
import android.widget.TextView

object ViewToTextViewFunction : (View) -> TextView {
    override fun invoke(view: View) = view as TextView
}
