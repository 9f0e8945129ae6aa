/*
 * Loads another user's public goals once and keeps each goal's plans live by attaching a kind-0
 * snapshot listener per goal. Each run first drops earlier listeners and clears goalList, and
 * destroying the activity removes every listener.
 */
package app.callbacks

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class GoalLoadCoroutine(private val activity: UsersScheduleDetailInfoActivity) : suspend (CoroutineScope) -> Unit {

    private val registrations = mutableListOf<ListenerRegistration>()

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Removing the listeners on destroy stops their callbacks from reaching a destroyed
            // activity.
            override fun onDestroy(owner: LifecycleOwner) = removeListeners()
        })
    }

    private fun removeListeners() {
        registrations.forEach { it.remove() }
        registrations.clear()
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // Dropping earlier listeners first stops them from updating goals from a previous load
        // that are no longer in goalList.
        removeListeners()
        viewModel.goalList.clear()
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val isInternetAvailable = cm.activeNetwork != null
        // When offline, the run stops with goalList empty and no listeners attached.
        if (!isInternetAvailable) return
        val userId: String? = (viewModel.userInfo.value as UserInfo?)?.id
        val categoryRef =
            activity.fireStore.collection("User").document(userId.toString()).collection("category_list")
        val planRef =
            activity.fireStore.collection("User").document(userId.toString()).collection("action_plan_list")
        val result = categoryRef.get().await()
        // Only goals marked public are kept and watched.
        viewModel.goalList.addAll(result.toObjects(Goal::class.java).filter { it.public })
        viewModel.goalList.forEach {
            registrations.add(planRef.whereEqualTo("category_id", it.id)
                .addSnapshotListener(FirestoreEventListener(0, it, activity)))
        }
        planRef.get().addOnSuccessListener(TaskSuccessListener(ActionPlanAdapter(activity, 0), 4))
    }
}
