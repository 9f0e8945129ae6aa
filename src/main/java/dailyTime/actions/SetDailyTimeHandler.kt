/*
 * Dispatches SetDailyTimeActivity actions by a constant type. Type 0 sends the user to membership
 * sign-up or to the editing screen, depending on account and billing state. Type 1 navigates back.
 * Any other value saves through SetDailyTimeActivity.saveDailyTime. The argument passed to invoke
 * is ignored.
 */
package dailyTime.actions

import android.content.Intent
import android.os.Bundle
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity

class SetDailyTimeHandler(
    private val activity: SetDailyTimeActivity,
    private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(type){
            0 -> {
                val b = Bundle()
                // The click is logged with an empty bundle before routing, so it is counted even
                // when no screen opens.
                activity.analytics.logEvent("defaulttime_paymentbutton_click", b)
                val user = activity.firebaseAuth.currentUser
                run {
                    // Determine which intent to use based on the condition
                    val intent = when {
                        // Condition 1: Anonymous user
                        user?.isAnonymous == true -> {
                            // Anonymous users reach sign-up even with an active billing status,
                            // because this branch is checked first.
                            Intent(activity, SignMembershipActivity::class.java).apply {
                                putExtra("type", "defaultTime")
                            }
                        }

                        // Condition 2: No billing info, or an expired/pending billing status
                        activity.viewModel.userInfo.value?.billingInfo == null ||
                                arrayOf("Expired", "Pending", "").contains(activity.viewModel.userInfo.value?.billingInfo?.status) -> {
                            Intent(activity, SignMembershipActivity::class.java).apply {
                                putExtra("type", "defaultTime")
                            }
                        }

                        // Condition 3: User with a valid billing status
                        arrayOf("Active", "Canceled", "Deferred").contains(activity.viewModel.userInfo.value?.billingInfo?.status) -> {
                            // Only Active, Canceled or Deferred reach the editor; any other
                            // non-empty status matches no branch, and nothing starts.
                            Intent(activity, EditDailyTimeActivity::class.java).apply {
                                // Passes the whole user info; the list of times is added
                                // separately below.
                                putExtra("data", activity.viewModel.userInfo.value)
                            }
                        }

                        // Any other billing status: nothing to open
                        else -> null
                    }

                    // Add extras and start the appropriate intent
                    intent?.run {
                        // Either screen gets a copy of the adapter's current list as an ArrayList;
                        // a null intent skips this block entirely.
                        putExtra("list", ArrayList(activity.adapter.currentList))
                        activity.startActivity(this)
                    }
                }
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The !! throws if user info has not loaded yet.
                SetDailyTimeActivity.saveDailyTime(activity, activity.viewModel.userInfo.value!!)
            }
        }
    }
}
