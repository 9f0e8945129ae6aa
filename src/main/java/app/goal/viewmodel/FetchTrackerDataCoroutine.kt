package app.goal.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * Loads `User/{uid}/action_plan_list` once and sorts it into the tracker's lists through the
 * tracker branch (code 0) of SnapshotListener. A failed read gives the branch a null snapshot.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FetchTrackerDataCoroutine(
    uid: String,
    viewModel: TrackerViewModel,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val snapshot = runCatching {
        FirebaseFirestore.getInstance()
            .collection("User")
            .document(uid)
            .collection("action_plan_list")
            .get()
            .await()
    }.getOrNull()
    SnapshotListener(viewModel, 0).onEvent(snapshot, null)
}
