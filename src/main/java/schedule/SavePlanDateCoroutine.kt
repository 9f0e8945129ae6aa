package schedule

import com.brivotra.android.milestone.model.ActionPlan
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Saves the changed dates of [plan] (start, end and start time) to
 * `User/{uid}/action_plan_list/{plan.id}`, then closes the date sheet on the main thread.
 */
suspend fun SavePlanDateCoroutine(uid: String, plan: ActionPlan, dialog: BottomSheetDialog) {
    FirebaseFirestore.getInstance()
        .collection("User").document(uid)
        .collection("action_plan_list").document(plan.id)
        .set(
            mapOf("st_date" to plan.st_date, "ed_date" to plan.ed_date, "strt_time" to plan.strt_time),
            SetOptions.merge()
        )
        .await()
    withContext(Dispatchers.Main) { dialog.dismiss() }
}
