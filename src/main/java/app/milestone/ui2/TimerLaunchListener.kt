/*
 * Opens TimerActivity for a plan when its view is tapped. The intent carries the plan, the
 * adapter's category data, the title and an estimated duration under "sec". caseIndex 0, 3 and 5
 * open the timer only when the adapter's uid equals currentUserUid. Cases 1, 2, 4 and any other
 * value open it without that check. Apart from the order of the extras, which does not change what
 * the activity receives, every branch builds the same intent.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import app.helpers.MiscHelpers

/**
 * caseIndex decides only whether the uid check is applied.
 */
class TimerLaunchListener
  (
  private val caseIndex: Int, private val holder: ItemHolder, private val plan: ActionPlan, private val planAdapter: ActionPlanAdapter2
)
  : (View) -> Unit
{
  override fun invoke(view: View)
  {
    when (caseIndex)
    {

      3 ->
      {
        // When the ids differ, the tap does nothing and shows nothing.
        if (planAdapter.uid == planAdapter.currentUserUid)
        {

          val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
          // putExtra with an ActionPlan requires ActionPlan to be Parcelable or Serializable.
          intent.putExtra("data", plan)
          intent.putExtra("category", planAdapter.categoryData)
          // The 0 shortcut needs both strings to be exactly "0". So "00", "" or hours "0" with
          // minutes "30" all go through the helpers, where the result of multiplyEstHours(plan,
          // 60) is passed into addEstMinutes.
          intent.putExtra(
            "sec",
            if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
            else
              MiscHelpers.addEstMinutes(
                plan,
                MiscHelpers.multiplyEstHours(plan, 60)
              )
          )
          intent.putExtra("title", plan.title)
          holder.binding.root.context.startActivity(intent)
        }
      }

      // There is no uid check here; the timer opens even when uid differs from currentUserUid.
      4 ->
      {

        val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
        intent.putExtra("category", planAdapter.categoryData)
        intent.putExtra("data", plan)
        intent.putExtra(
          "sec",
          if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
          else
            MiscHelpers.addEstMinutes(
              plan,
              MiscHelpers.multiplyEstHours(plan, 60)
            )
        )
        intent.putExtra("title", plan.title)
        holder.binding.root.context.startActivity(intent)
      }

      // This case uses the same uid check as cases 0 and 3.
      5 ->
      {
        if (planAdapter.uid == planAdapter.currentUserUid)
        {
          val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
          intent.putExtra("category", planAdapter.categoryData)
          intent.putExtra("data", plan)
          intent.putExtra(
            "sec",
            if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
            else
              MiscHelpers.addEstMinutes(
                plan,
                MiscHelpers.multiplyEstHours(plan, 60)
              )
          )
          intent.putExtra("title", plan.title)
          holder.binding.root.context.startActivity(intent)
        }
      }

      // Like case 4, this opens the timer without comparing uid to currentUserUid.
      1 ->
      {

        val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
        intent.putExtra("category", planAdapter.categoryData)
        intent.putExtra("data", plan)
        intent.putExtra(
          "sec",
          if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
          else
            MiscHelpers.addEstMinutes(
              plan,
              MiscHelpers.multiplyEstHours(plan, 60)
            )
        )
        intent.putExtra("title", plan.title)
        holder.binding.root.context.startActivity(intent)
      }

      // This case is checked like 3 and 5, so only a matching uid opens the timer.
      0 ->
      {
        if (planAdapter.uid == planAdapter.currentUserUid)
        {
          val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
          intent.putExtra("data", plan)
          intent.putExtra("category", planAdapter.categoryData)
          intent.putExtra(
            "sec",
            if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
            else
              MiscHelpers.addEstMinutes(
                plan,
                MiscHelpers.multiplyEstHours(plan, 60)
              )
          )
          intent.putExtra("title", plan.title)
          holder.binding.root.context.startActivity(intent)
        }
      }

      // There is no uid check; this intent is the same as in case 1.
      2 ->
      {
        val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
        intent.putExtra("data", plan)
        intent.putExtra("category", planAdapter.categoryData)
        intent.putExtra(
          "sec",
          if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
          else
            MiscHelpers.addEstMinutes(
              plan,
              MiscHelpers.multiplyEstHours(plan, 60)
            )
        )
        intent.putExtra("title", plan.title)
        holder.binding.root.context.startActivity(intent)
      }

      else ->
      {

        // Any caseIndex outside 0 to 5 also opens the timer without a uid check.
        val intent = Intent(holder.binding.root.context, TimerActivity::class.java)
        intent.putExtra("data", plan)
        intent.putExtra("category", planAdapter.categoryData)
        intent.putExtra(
          "sec",
          if (plan.est_time_hh == "0" && plan.est_time_mm == "0") 0
          else
            MiscHelpers.addEstMinutes(
              plan,
              MiscHelpers.multiplyEstHours(plan, 60)
            )
        )
        intent.putExtra("title", plan.title)
        holder.binding.root.context.startActivity(intent)
      }
    }
  }
}
