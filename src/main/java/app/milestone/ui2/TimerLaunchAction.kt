/*
 * Starts TimerActivity for a plan when invoked, but only if the adapter's selected date is today
 * in the device's default time zone. The intent carries the plan, the adapter's goal data, the
 * title and an estimated duration in seconds. Indexes 2 and 3 and every other index put the same
 * extras, only in a different order, so index does not change what is sent. On any other day a tap
 * does nothing.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import app.helpers.MiscHelpers
import java.time.LocalDate
import kotlin.jvm.internal.Lambda

class TimerLaunchAction(
    val state: ActionPlanAdapter,
    val holder: ActionPlanItemHolder,
    val plan: ActionPlan,
    val index: Int
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            2, 3 -> {
                // Nothing is started unless the selected date equals today, compared with equals.
                if (state.selectedDate == LocalDate.now()) {
                    val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
                    intent.putExtra("goal", state.goalData)
                    intent.putExtra("data", plan)
                    // sec is 0 only when both estimate strings are exactly "0". Otherwise
                    // MiscHelpers.toSeconds converts estimatedTime(plan, 60). For example, hh "0"
                    // with mm "" fails the check and goes through the helpers.
                    intent.putExtra(
                        "sec",
                        if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
                        else MiscHelpers.toSeconds(plan, MiscHelpers.estimatedTime(plan, 60))
                    )
                    intent.putExtra("title", plan.title)
                    holder.binding.root.context.startActivity(intent)
                }
            }
            else -> {
                // Same today-only guard as the branch above.
                if (state.selectedDate == LocalDate.now()) {
                    val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
                    intent.putExtra("data", plan)
                    intent.putExtra("goal", state.goalData)
                    intent.putExtra(
                        "sec",
                        if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
                        else MiscHelpers.toSeconds(plan, MiscHelpers.estimatedTime(plan, 60))
                    )
                    intent.putExtra("title", plan.title)
                    holder.binding.root.context.startActivity(intent)
                }
            }
        }
    }
}
