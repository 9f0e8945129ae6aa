/*
 * Reads the signed-in user's UserInfo document from Firestore and spreads it over the view model:
 * three maps copied as mutable maps, two strings from the anxietyCause map and a comma-joined line
 * of localized category names. Every later field depends on items being set first.
 */
package selvelin

import android.net.ConnectivityManager
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import kotlinx.coroutines.tasks.await

suspend fun SelveLinFragment.loadUserInfo() {
    val connectivityManager =
        binding.root.context.getSystemService(ConnectivityManager::class.java)
    val network = connectivityManager.activeNetwork
    // Without an active network, every view model field keeps its old value.
    if (network == null) {
        return
    }

    viewModel.items.value =
        fireStore
            .collection("User")
            .document(auth.currentUser?.uid.toString())
            .get()
            .await()
            .toObject(UserInfo::class.java)

    viewModel.selectedCategory.value = viewModel.items.value?.anxietyFactor?.toMutableMap()
    viewModel.selectedGoal.value = viewModel.items.value?.anxietyCause?.toMutableMap()
    viewModel.actionPlans.value = viewModel.items.value?.ValueOfInterest?.toMutableMap()
    // Both come from the copied anxietyCause map, so each becomes null whenever that map or its
    // key is missing.
    viewModel.note.value = viewModel.selectedGoal.value?.get("anxietyCause")
    viewModel.message.value = viewModel.selectedGoal.value?.get("anxietyThought")

    // Localized names of the selected categories, unknown keys skipped
    viewModel.subtitle.value =
        viewModel.selectedCategory
            .value
            ?.map { entry ->
                val key = entry.key
                val value = entry.value
                // For example, keys "Health" and "Other" give the health string and "", and the
                // empty one is filtered out, leaving one name and no comma.
                when (key) {
                    "Work/Study" -> mContext.getString(R.string.work_study)
                    "Finances" -> mContext.getString(R.string.finances)
                    "Health" -> mContext.getString(R.string.health)
                    "Relationships" -> mContext.getString(R.string.relationships)
                    "Self-Awareness" -> mContext.getString(R.string.self_awareness)
                    else -> ""
                }
            }?.filter { it.isNotEmpty() }?.joinToString(", ") ?: ""
}
