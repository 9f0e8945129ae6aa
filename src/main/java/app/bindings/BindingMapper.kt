package app.bindings

import android.view.View
import app.home.calendar.GoalViewHolder
import com.google.firebase.firestore.DocumentSnapshot

/**
 * The result callback of a Firestore fetch made for a view holder ([holder]); [kind] names the
 * call site. Kind 9: the daily-stamp document of a home calendar day cell; the cell's row shows
 * when the document has a "stats" field and hides otherwise (a missing document reads as "null").
 */
class BindingMapper(private val holder: Any, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val cell = holder as GoalViewHolder
        val snapshot = result as DocumentSnapshot
        cell.containerLayout.visibility =
            if (snapshot["stats"].toString() != "null") View.VISIBLE else View.GONE
        return Unit
    }
}
