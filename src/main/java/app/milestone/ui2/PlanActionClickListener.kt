/*
 * Handles a click on an action plan row according to the action code given at construction. Codes
 * 0 to 3 and 5 open TimerActivity with the plan, the adapter's goalData, an estimated duration
 * under "sec" and the plan title. Code 4 starts CompleteActionPlanJob2 in the background. If the
 * preferences file actionPlanFirstCheck holds no date yet, code 4 also shows a two-button bottom
 * sheet, whose handlers receive a Firebase Analytics instance and a user bundle, and then stores
 * today's date.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import ui.widget.BottomSheetHolder
import app.helpers.MiscHelpers.addEstMinutes
import app.helpers.MiscHelpers.multiplyEstHours
import app.messages.setOnClickAction
import app.ui.binding.TwoButtonBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import android.os.Bundle
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context

/**
 * Implements (View) -> Unit so an instance can serve as a view click callback; every field is
 * fixed at construction.
 */
class PlanActionClickListener(
    private val host: BindingHolder, private val plan: ActionPlan,
    private val viewState: ActionPlanAdapter, private val action: Int,
) : (View) -> Unit {

    /**
     * Takes the same arguments with plan and adapter swapped and delegates to the primary
     * constructor, so callers may pass them in either order.
     */
    constructor(host: BindingHolder, viewState: ActionPlanAdapter, plan: ActionPlan, action: Int) : this(
        host, plan, viewState, action
    )

    override fun invoke(v: View) {
        when(action){
            0 -> {
                    val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                    intent.putExtra("data", plan)
                    intent.putExtra("goal", viewState.goalData)
                    // "sec" is 0 only when both estimate fields are exactly the string "0".
                    // Otherwise the result of multiplyEstHours(plan, 60) is passed to
                    // addEstMinutes along with the plan. A value such as "00" is not equal to "0",
                    // so it still goes through the helpers.
                    intent.putExtra(
                        "sec",
                        if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                            multiplyEstHours(plan, 60)
                        ) else 0
                    )
                    intent.putExtra("title", plan.title)
                    host.binding.root.context.startActivity(intent)
            }
            1 -> {
                    val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                    intent.putExtra("data", plan)
                    intent.putExtra("goal", viewState.goalData)
                    intent.putExtra(
                        "sec",
                        if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                            multiplyEstHours(plan, 60)
                        ) else 0
                    )
                    intent.putExtra("title", plan.title)
                    host.binding.root.context.startActivity(intent)
            }
            2 -> {
                // Puts the same extras as codes 0 and 1, only in a different order; the order of
                // putExtra calls does not change the Intent.
                val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                intent.putExtra("goal", viewState.goalData)
                intent.putExtra("data", plan)
                intent.putExtra(
                    "sec", if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                        multiplyEstHours(plan, 60)
                    ) else 0
                )
                intent.putExtra("title", plan.title)
                host.binding.root.context.startActivity(intent)
            }
            3 -> {
                val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                intent.putExtra("goal", viewState.goalData)
                intent.putExtra("data", plan)
                intent.putExtra(
                    "sec", if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                        multiplyEstHours(plan, 60)
                    ) else 0
                )
                intent.putExtra("title", plan.title)
                host.binding.root.context.startActivity(intent)
            }
            4 -> {
                // A new CoroutineScope on Dispatchers.IO runs the completion job off the main
                // thread. launch returns at once, so the preference check and the dialog below run
                // without waiting for the job.
                CoroutineScope(Dispatchers.IO).launch {
                    CompleteActionPlanJob2(plan, viewState, host).run()
                }

                // The review prompt is shown once; the stored date marks it as done
                val ad = host.binding.root.context.getSharedPreferences("actionPlanFirstCheck", Context.MODE_PRIVATE)
                    .getString("date", "")
                // isNullOrBlank covers the default returned when the key is absent; any non-blank
                // stored value, whatever it is, suppresses the sheet.
                if (ad.isNullOrBlank()) {
                    val dialog = BottomSheetHolder(
                        host.binding.root.context, R.style.bottomSheetDialog
                    )
                    val binding = TwoButtonBinding.inflate(
                        LayoutInflater.from(host.binding.root.context)
                    )
                    dialog.setContentView(binding.root)
                    // The sheet cannot be cancelled, so it closes only through its button
                    // handlers, each of which receives the dialog.
                    dialog.setCancelable(false)

                    val firebaseAnalytics = FirebaseAnalytics.getInstance(host.binding.root.context)

                    val bundle = Bundle()
                    // With no signed-in user, the safe call yields null and toString() stores the
                    // text "null" instead of leaving the key out.
                    bundle.putString("uid", viewState.auth.currentUser?.uid.toString())
                    bundle.putString("email", viewState.auth.currentUser?.email.toString())

                    binding.positiveButton.setOnClickAction(
                        ReviewPromptLambda(
                            firebaseAnalytics, bundle, host.binding.root.context, viewState, dialog, 0
                        )
                    )

                    binding.negativeButton.setOnClickListener(
                        RateSkipClickListener(firebaseAnalytics, bundle, dialog, 0)
                    )

                    dialog.show()

                    // Mode 0 is the value of Context.MODE_PRIVATE, the same mode used for the read
                    // above. The date is written right after show(), not when a button is pressed,
                    // so the sheet is not shown again even if neither button is ever pressed.
                    val sqq = host.binding.root.context.getSharedPreferences(
                        "actionPlanFirstCheck", 0
                    ).edit()
                    // LocalDate.toString() gives ISO-8601 year-month-day text, which is never
                    // blank, so later clicks fail the check above.
                    sqq.putString("date", LocalDate.now().toString())
                    sqq.apply()
                }
            }
            5 -> {
                val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                intent.putExtra("goal", viewState.goalData)
                intent.putExtra("data", plan)
                intent.putExtra(
                    "sec",
                    if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                        multiplyEstHours(plan,
                            60
                        )
                    ) else 0
                )
                intent.putExtra("title", plan.title)
                host.binding.root.context.startActivity(intent)
            }
            else -> {
                val intent = Intent(host.binding.root.context, TimerActivity::class.java)
                intent.putExtra("goal", viewState.goalData)
                intent.putExtra("data", plan)
                intent.putExtra(
                    "sec",
                    if (plan.est_time_hh != "0" || plan.est_time_mm != "0") addEstMinutes(plan,
                        multiplyEstHours(plan,
                            60
                        )
                    ) else 0
                )
                intent.putExtra("title", plan.title)
            }
        }
    }
}
