/*
 * Removes the adapter's selected date from the plan's completion dates, waits on the Firestore
 * update, then tells the adapter's listener with the "remove" action.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

class PlanRemoveDateCoroutine(
  private val plan: ActionPlan,
  private val host: ActionPlanAdapter,
)
{
  suspend fun execute()
  {
    // Only the first matching entry is removed; an absent date leaves the list unchanged but still
    // triggers the write.
    plan.cplt_dates.remove(host.selectedDate.toString())

    FireStore.updateActionPlan(
      plan.cplt_dates,
      plan
    ).join()

    host
      .listener
      .onActionPlanUpdated(
        host.selectedDate.toString(),
        "remove", null,
      )
  }
}
