/*
 * Marks a plan done for the adapter's selected date and waits for the Firestore write to finish
 * before notifying the listener. It then stops the timer service if today's saved timer belongs to
 * this plan. The completion is therefore written and reported before any timer is stopped.
 */
package app.milestone.ui2

import android.content.Intent
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.service.TimerService
import java.time.LocalDate
import android.content.Context

class CompleteActionPlanJob2(
    private val plan: ActionPlan,
    private val viewHolder: ActionPlanAdapter,
    private val owner: BindingHolder
)  {

    suspend fun run() {
        // The date is appended to cplt_dates in place, and the updated list is passed along with
        // the plan.
        plan.cplt_dates.add(viewHolder.selectedDate.toString())
        // join suspends until the update finishes, so run must be called from a coroutine.
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()
        viewHolder.listener.onActionPlanUpdated(viewHolder.selectedDate.toString(), "check", null)

        val pref = owner.binding.root.context.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
        val gson = GsonBuilder().create()
        val json = pref.getString("current_timer", "")
        // A missing or blank current_timer entry gives null instead of being parsed.
        val remainInfo = if (json.isNullOrBlank()) null else gson.fromJson(json, TimerRemainInfo::class.java)

        // Stop the running timer if it belongs to the completed plan
        if (remainInfo?.id == plan.id) {
            val intent = Intent(
                owner.binding.root.context, TimerService::class.java
            )
            intent.putExtra("state", "DONE")
            intent.putExtra("title", plan.title)
            // The plan travels as an extra, so ActionPlan must be Parcelable or Serializable for
            // this putExtra overload.
            intent.putExtra("data", plan)
            owner.binding.root.context.startForegroundService(intent)
        }
    }
}
