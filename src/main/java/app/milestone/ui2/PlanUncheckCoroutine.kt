/*
 * Unchecks a plan. It drops the date held in the adapter's payload, waits for the Firestore
 * update, clears the checkbox, and then resubmits the list re-sorted through nested
 * GoalPlanComparator wrappers around PlanCompletionComparator.
 */
package app.milestone.ui2

import android.widget.CompoundButton
import app.callbacks.GoalPlanComparator
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

class PlanUncheckCoroutine(
  private val plan: ActionPlan,
  private val adapter: PlanListAdapter,
  private val checkBox: CompoundButton,
)
{
  suspend fun execute()
  {
    // The cast throws if payload holds anything other than a String or null.
    plan.cplt_dates.remove(adapter.payload as String?)

    FireStore.updateActionPlan(
      plan.cplt_dates,
      plan
    ).join()

    checkBox.isChecked = false

    // Reversing before a stable sortedWith means plans that compare equal end up in the reverse of
    // their current order.
    adapter.submitList(
      adapter.currentList.toMutableList()
        .reversed()
        .sortedWith(
          GoalPlanComparator(
            GoalPlanComparator(
              GoalPlanComparator(
                PlanCompletionComparator(adapter, 3),
                14
              ),
              16
            ),
            15
          )
        )
    )
  }
}
