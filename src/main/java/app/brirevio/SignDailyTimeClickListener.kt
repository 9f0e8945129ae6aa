/*
 * Handles clicks on BrireVioActivity's buttons as a (View) -> Unit function whose action is chosen
 * by `kind`. Each click first logs its own analytics event with an empty Bundle. Kind 0 opens
 * SignMembershipActivity, kind 1 saves the time held in the view model through
 * BrireVioActivity.saveDailyTime, and any other kind launches SaveDailyTimeCoroutine, which
 * navigates on only after the save succeeds.
 */
package app.brirevio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.setDailyTime.BrireVioActivity
import kotlinx.coroutines.launch

class SignDailyTimeClickListener(private val activity: BrireVioActivity, private val kind: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when(kind){
            0 -> {
                val param = Bundle()
                activity.analytics.logEvent("defaulttime_paymentbutton_click", param)
                with(activity) {
                    startActivity(
                        Intent(
                            this,
                            SignMembershipActivity::class.java
                        )
                    )
                }
            }
            // Kind 1 needs userInfo already loaded in the view model; `!!` throws on null before
            // anything is saved.
            1 -> {
                val param = Bundle()
                activity.analytics.logEvent("defaulttime_savebutton_click", param)
                (activity.viewModel.userInfo.value!!).apply {
                    BrireVioActivity.saveDailyTime(activity, this)
                }
            }
            else -> {
                val param = Bundle()
                activity.analytics.logEvent("defaulttime_skipbutton_click", param)
                // Skipping stores an all-zero daily time
                activity.lifecycleScope.launch {
                    // Runs in the activity's lifecycleScope, so the coroutine is cancelled if the
                    // activity is destroyed before the save returns.
                    SaveDailyTimeCoroutine(
                        activity,
                        0,
                        0,
                        0,
                        0
                    ).apply {
                        execute()
                    }
                }
            }
        }
    }
}
