/*
 * Handles callbacks for EditDailyTimeActivity as a function object; its constant type picks the
 * action. Types 0 and 1 close the activity. Any other type saves the edited list for a paying
 * user. The argument passed to invoke is ignored.
 */
package dailyTime.actions

import app.milestone.ui2.SuccessDispatcher
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity

class EditDailyTimeHandler(
    private val activity: EditDailyTimeActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> {
                // Saving runs only when billing info exists and its status is Active, Canceled or
                // Deferred. Otherwise nothing happens and the activity stays open.
                if (activity.viewModel.userInfo.value?.billingInfo != null &&
                    arrayOf("Expired", "Pending", "").contains(activity.viewModel.userInfo.value?.billingInfo?.status).not() &&
                    arrayOf("Active", "Canceled", "Deferred").contains(activity.viewModel.userInfo.value?.billingInfo?.status)
                ) {
                    activity.fireStore.collection("User").document(activity.auth.currentUser?.uid.toString())
                        .update("customDailyTimeList", activity.adapter.currentList)
                        .addOnSuccessListener(SuccessDispatcher(EditDailyTimeHandler(activity, 1), 20))
                }
            }
        }
    }
}
