/*
 * Handles the confirm click of a bottom sheet by creating a new, empty action plan in the chosen
 * category and saving it to Firestore. On success, CategoryResultHandler updates the tapped row's
 * add button and closes the sheet, so the sheet stays open until the write succeeds.
 */
package app.milestone.ui2

import android.content.Context
import android.view.View
import app.ui.binding.ChatBinding
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import java.time.LocalDate
import java.util.UUID
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder

class CategoryDialogOkListener (
    val category: Ref.ObjectRef<Category?>,
    val title: String,
    val index: Int?,
    val firestore: FirebaseFirestore,
    val auth: FirebaseAuth,
    val position: Int,
    val holder: ChatBinding,
    val context: Context,
    val dialog: BottomSheetHolder
) : (View) -> Unit {
    /**
     * The category is read through the shared reference at click time, so the last value assigned
     * to it is used. A null category gives the text "null" for both the id and the color.
     */
    override fun invoke(view: View) {
        val createdAt = LocalDate.now().toString()
        val id = UUID.randomUUID().toString()
        val category_id = category.element?.id.toString()
        // A missing index is stored as "0".
        val category_index = (index ?: 0).toString()
        val subTasks = arrayListOf<SubTask>()
        val attributes = linkedMapOf<String, String>()
        val day_statuses = linkedMapOf(
            "Mon" to false,
            "Tue" to false,
            "Wed" to false,
            "Thu" to false,
            "Fri" to false,
            "Sat" to false,
            "Sun" to false
        )
        val goal_date_across = arrayListOf<String>()
        val dates = arrayListOf<String>()
        val color = category.element?.color.toString()
        val update_at = Timestamp.now()
        // Today's ISO date is used as both the created and updated date, and as the only key of
        // the time map, which starts at zero.
        val time_spent_segments = linkedMapOf(createdAt to 0)
        val actionPlan = ActionPlan(
            0, id, "", category_id, title, false, "0", category_index, "", createdAt, createdAt,
            subTasks, attributes, day_statuses, goal_date_across, "", "", dates, color, update_at, time_spent_segments
        )
        // The document id equals the plan id, so the stored plan and its path under the user's
        // action_plan_list match.
        firestore.collection("User")
            .document(auth.currentUser?.uid.toString())
            .collection("action_plan_list")
            .document(id)
            .set(actionPlan)
            .addOnSuccessListener(CategoryResultHandler(position, holder, context, dialog))
    }
}
