/*
 * Reverses completion for the adapter's selected date by removing that date from every subtask
 * that has it and from the plan. It saves both to Firestore, then unticks the checkbox and
 * re-sorts the list.
 */
package app.milestone.ui2

import android.widget.CompoundButton
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import app.helpers.MiscHelpers

suspend fun ItemHolder.unCompleteActionPlan(completeCheckBox: CompoundButton, user: FirebaseUser?, firestore: FirebaseFirestore, actionPlan: ActionPlan, parentAdapter: ActionPlanAdapter2){
    if(!actionPlan.subTasks.isNullOrEmpty()) {
        for(subTask in actionPlan.subTasks.orEmpty()){
            if (subTask.cplt_dates.contains(parentAdapter.selectedDate.toString())){
                subTask.cplt_dates.remove(parentAdapter.selectedDate.toString())
            }
        }
        // This write runs only when subtasks exist, and it is not awaited, unlike the plan update
        // joined below.
        MiscHelpers.subCollection(
            user?.uid,
            firestore.collection("User"),
            "action_plan_list"
        )
            .document(actionPlan.id)
            .update("subtasks", actionPlan.subTasks)
    }
    actionPlan.cplt_dates.remove(parentAdapter.selectedDate.toString())
    val result = FireStore.updateActionPlan(actionPlan.cplt_dates, actionPlan)
    result.join()

    completeCheckBox.isChecked = false
    // The order matches the one used on completion: plans done on the selected date come first,
    // then the rest by start time, so this plan drops below the completed ones.
    val newData = parentAdapter.currentList.toList().sortedWith(
        compareByDescending<ActionPlan> { it.cplt_dates.contains(parentAdapter.selectedDate.toString()) }
            .thenBy { it.strt_time }
    )

    parentAdapter.submitList(newData)
}
