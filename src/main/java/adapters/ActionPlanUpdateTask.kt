package adapters

import android.content.Intent
import app.milestone.ui2.BindingViewHolder6
import app.milestone.ui2.PlanListAdapter
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.service.TimerService
import java.time.LocalDate
import android.content.Context

/**
 * Checks a plan off in a dated plan list (PlanListAdapter built with a date and a listener, whose
 * colorType carries the date): the date goes into the plan's cplt_dates in Firestore, then a focus
 * timer still running for this plan is stopped.
 */
class ActionPlanUpdateTask(
    private val plan: ActionPlan,
    private val adapter: PlanListAdapter,
    private val holder: BindingViewHolder6,
) {
    suspend fun invoke() {
        plan.cplt_dates.add(adapter.colorType)
        // Waits for the Firestore write before the timer is looked at.
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()

        val context = holder.binding.root.context
        // The running timer is kept in the preferences file named after today's date.
        val json = context.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE).getString("current_timer", "")
        val remainInfo = if (json.isNullOrBlank()) null else GsonBuilder().create().fromJson(json, TimerRemainInfo::class.java)
        if (remainInfo?.id == plan.id) {
            val intent = Intent(context, TimerService::class.java)
            intent.putExtra("state", "DONE")
            intent.putExtra("title", plan.title)
            intent.putExtra("data", plan)
            context.startForegroundService(intent)
        }
    }
}
