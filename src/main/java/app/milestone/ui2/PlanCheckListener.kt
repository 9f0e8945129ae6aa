/*
 * Handles the tap on an action plan's check control. When caseIndex is 0, it only refreshes the
 * row and resubmits the sorted subtasks to the subtask adapter held in dateRef. Any other
 * caseIndex marks the plan done for the adapter's selected date, in this order: local model and
 * cache, then the Firestore write, then the timer lookup and analytics. After that it may show a
 * one-time feedback bottom sheet, gated by the "actionPlanFirstCheck" preferences. The Firestore
 * result is not awaited: everything after the update call runs at once, and the success callback
 * is ActionPlanClickAction.
 */
package app.milestone.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.helpers.MiscHelpers
import app.messages.setOnSingleClickListener
import app.signin.DispatchSuccessListener
import app.ui.binding.BaseDialogButtonsBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder
import java.time.LocalDate


/**
 * caseIndex picks the branch in invoke. dateRef is a shared mutable box, so the subtask adapter it
 * holds can be set or replaced after this listener is built, and the branch for caseIndex 0 uses
 * whatever it holds at tap time.
 */
class PlanCheckListener(
  private val caseIndex: Int,
  private val plan: ActionPlan,
  private val planAdapter: ActionPlanAdapter2,
  private val holder: ItemHolder,
  private val dateRef: Ref.ObjectRef<TodoSubtaskAdapter?>
):
  (Any?) -> Unit
{
  override fun invoke(input: Any?)
  {
    // Only 0 is special; every other value, negative ones included, takes the completion branch.
    when(caseIndex) {
    0 -> {
      // The position is read when the tap happens, not when the row was bound, so it follows any
      // moves since binding.
      val index = holder.absoluteAdapterPosition

      planAdapter.notifyItemChanged(index)

      // If dateRef holds null, nothing is resubmitted; if plan.subTasks is null, null is passed to
      // submitList.
      dateRef.element?.submitList(
        plan.subTasks
          ?.sortedWith(
            SubTaskCompletionComparator(planAdapter, 1)
          )
      )
    }

    else -> {
      // The date string is appended without a contains check, unlike the subtask loop below.
      plan.cplt_dates.add(planAdapter.selectedDate.toString())

      // The cache is keyed by plan id; true records the plan as checked.
      planAdapter.cache.put(plan.id, true)

      planAdapter.listener.onReset()

      // The two branches differ only in whether subTasks are written along with cplt_dates and in
      // the codes given to the success callback.
      if (plan.subTasks?.isNotEmpty() == true)
      {
        plan.subTasks?.forEach {
          // The contains check keeps each subtask's list from holding the same date twice when a
          // subtask was already ticked for that day.
          if (!it.cplt_dates.contains(planAdapter.selectedDate.toString()))
          {
            it.cplt_dates.add(planAdapter.selectedDate.toString())
          }
        }

        val reference = FirebaseFirestore
          .getInstance()
          .collection("User")

        // The stored field names come from property references, so renaming subTasks or cplt_dates
        // in ActionPlan also renames the Firestore keys. The uid is null when nobody is signed in.
        MiscHelpers
          .subCollection(
            FirebaseAuth.getInstance().currentUser?.uid,
            reference,
            "action_plan_list"
          )
          .document(plan.id)
          .update(
            ActionPlan::subTasks.name,
            plan.subTasks,
            ActionPlan::cplt_dates.name,
            plan.cplt_dates,
          )
          .addOnSuccessListener(
            DispatchSuccessListener(
              ActionPlanClickAction(dateRef, plan, planAdapter, 1),
              27
            )
          )
      }
      else
      {
        val reference = FirebaseFirestore
          .getInstance()
          .collection("User")

        // Only cplt_dates is written here; the callback gets code 2 and 28, where the subtask
        // branch uses 1 and 27.
        MiscHelpers
          .subCollection(
            FirebaseAuth.getInstance().currentUser?.uid,
            reference,
            "action_plan_list"
          )
          .document(plan.id)
          .update(
            ActionPlan::cplt_dates.name,
            plan.cplt_dates,
          )
          .addOnSuccessListener(
            DispatchSuccessListener(
              ActionPlanClickAction(dateRef, plan, planAdapter, 2),
              28
            )
          )
      }


      // The preferences file is named after the device's current date, not the selected date, so
      // the timer lookup always looks at today's store.
      val sharedPrefs = holder
        .binding
        .root
        .context
        .getSharedPreferences(
          LocalDate.now().toString(), Context.MODE_PRIVATE
        )

      val gson = GsonBuilder().create()

      // An absent key yields the empty default.
      val s = sharedPrefs
        .getString("current_timer", "")

      // A missing or blank value gives null instead of letting Gson parse an empty string.
      val timerInfo =
        if (s.isNullOrBlank())
          null
        else
          gson
            .fromJson(
              s,
              TimerRemainInfo::class.java
            )

      // With no stored timer, timerInfo is null, so this compares null with plan.id and is false
      // for any non-null id.
      val matched = timerInfo?.id == plan.id

      holder
        .binding
        .apply {

          // Only a timer running for this same plan is told it is done; other running timers are
          // left alone.
          if (matched)
          {
            Intent(
              root.context,
              TimerService::class.java
            )
              .apply {

                putExtra("state", "DONE")
                putExtra("title", plan.title)
                putExtra("data", plan)

              }.let {

                // With startForegroundService, the service must promote itself with
                // startForeground shortly after it starts.
                root.context.startForegroundService(it)
              }
          }

          // This is logged right away, before the Firestore update has finished.
          FirebaseAnalytics

            .getInstance(
              root.context
            )
            .logEvent(
              "main_todo_complete_click",

              Bundle().apply {
                // Calling toString on a null uid yields the text "null", so a signed-out user is
                // logged as "null" rather than skipped.
                putString("uid",
                  planAdapter
                    .firebaseAuth
                    .currentUser
                    ?.uid
                    .toString()
                )

                putString("email",
                  planAdapter
                    .firebaseAuth
                    .currentUser
                    ?.email
                    .toString()
                )
              }
            )

          val sp2 = root
            .context
            .getSharedPreferences(
              "actionPlanFirstCheck",
              Context.MODE_PRIVATE
            )

          // An absent key yields "", which counts as blank and opens the sheet.
          val savedDate = sp2.getString("date", "")

          // The review prompt is shown only once, on the first completed plan
          if(savedDate.isNullOrBlank()) {
            BottomSheetHolder(
              root.context,
              R.style.CustomBottomSheetDialogTheme
            ).apply {

              // Passing a null parent and false for attach leaves the view unattached until
              // setContentView adds it.
              val localBinding: BaseDialogButtonsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(root.context),
                R.layout.fragment_feedback_dialog,
                null,
                false
              )
              setContentView(localBinding.root)

              // Back presses and outside taps do not close the sheet, so the two buttons are the
              // way out.
              setCancelable(false)

              val analytics = FirebaseAnalytics.getInstance(root.context)

              val bundle = Bundle().apply {

                putString(
                  "uid",
                  planAdapter
                    .firebaseAuth
                    .currentUser
                    ?.uid.toString()
                )

                putString(
                  "email",
                  planAdapter
                    .firebaseAuth
                    .currentUser
                    ?.email.toString()
                )
              }

              // The sheet itself (this) is passed on, so the button handlers can act on it.
              localBinding.positiveButton.setOnSingleClickListener(

                ReviewPromptLambda(
                  analytics,
                  bundle,
                  root.context,
                  planAdapter,
                  this,
                  1
                )
              )

              localBinding.negativeButton.setOnClickListener(

                RateSkipClickListener(
                  analytics,
                  bundle,
                  this,
                  1
                )
              )
              show()

            }

            // The date is saved right after show(), not after a button tap, so the sheet will not
            // appear again even if the app is killed while it is open.
            sp2.edit().apply {
              putString("date", LocalDate.now().toString())
            }.apply()
          }
        }
      }
    }
  }
}
