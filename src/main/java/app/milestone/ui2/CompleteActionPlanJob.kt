/*
 * Marks an action plan complete for the adapter's selected date and copies that date into each
 * subtask's completion list. It saves both to Firestore, then ticks the checkbox and re-sorts the
 * adapter's list.
 */
package app.milestone.ui2

import android.widget.CompoundButton
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import app.helpers.MiscHelpers

suspend fun ItemHolder.completeActionPlan(completeCheckBox: CompoundButton, user: FirebaseUser?, firestore: FirebaseFirestore, actionPlan: ActionPlan, parentAdapter: ActionPlanAdapter2){
    actionPlan.cplt_dates.add(parentAdapter.selectedDate.toString())
    if(!actionPlan.subTasks.isNullOrEmpty()) {
        for(subTask in actionPlan.subTasks.orEmpty()){
            if(!subTask.cplt_dates.contains(parentAdapter.selectedDate.toString()))
                subTask.cplt_dates.add(parentAdapter.selectedDate.toString())
        }
        // The subtask write to Firestore is started but not awaited. Only the plan update below is
        // joined before the UI changes.
        MiscHelpers.subCollection(
            user?.uid,
            firestore.collection("User"),
            "action_plan_list"
        )
            .document(actionPlan.id)
            .update("subtasks", actionPlan.subTasks)
    }
    val result = FireStore.updateActionPlan(actionPlan.cplt_dates, actionPlan)
    result.join()

    // Setting isChecked fires any attached OnCheckedChangeListener when the state actually
    // changes.
    completeCheckBox.isChecked = true

    // Plans completed on the selected date come first, then the rest by strt_time ascending. For
    // example, done A at 09:00 and pending B at 08:00 sort as A, B.
    val newData = parentAdapter.currentList.toList().sortedWith(
        compareByDescending<ActionPlan> { it.cplt_dates.contains(parentAdapter.selectedDate.toString()) }
            .thenBy { it.strt_time }
    )

    // Submit the list again to ensure the updated order
    parentAdapter.submitList(newData)
}
