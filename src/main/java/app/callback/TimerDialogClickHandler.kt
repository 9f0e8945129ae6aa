package app.callback

import android.content.Intent
import android.view.View
import app.currency.TimeFormatter
import app.helpers.LoadingDialog
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import utils.ViewUtils

class TimerDialogClickHandler : Function1<Any?, Unit> {
    val kind: Int
    val activity: TimerActivity
    val dialog: LoadingDialog

    /**
     * Only parameter order tells the two constructors apart: activity first gives kind 0, and
     * dialog first gives kind 1.
     */
    constructor(activity: TimerActivity, dialog: LoadingDialog) {
        kind = 0
        this.activity = activity
        this.dialog = dialog
    }

    constructor(dialog: LoadingDialog, activity: TimerActivity) {
        kind = 1
        this.dialog = dialog
        this.activity = activity
    }

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                // TimerService.selectedActionPlan must be non-null, or the !! reads below throw,
                // and a non-numeric est_time_hh or est_time_mm makes parseInt throw
                // NumberFormatException.
                v as View
                // Restore the timer from the plan held by the service
                activity.viewModel.actionPlan.value = TimerService.selectedActionPlan
                activity.viewModel.timerTitle.value = activity.viewModel.actionPlan.value?.title
                activity.viewModel.remainingSeconds.value = TimerService.timerSeconds
                activity.viewModel.hoursEst.value =
                    activity.viewModel.actionPlan.value?.est_time_hh?.let { Integer.parseInt(it) }
                activity.viewModel.minutesEst.value =
                    activity.viewModel.actionPlan.value?.est_time_mm?.let { Integer.parseInt(it) }
                // The total is (minutes + hoursPart) × 60 seconds; for example, est_time_mm "30"
                // with hoursPart 120 gives (30 + 120) × 60 = 9000.
                val hoursPart = MiscHelpers.multiplyEstHours(activity.viewModel.actionPlan.value!!, 60)
                activity.viewModel.totalSecondsLive.value =
                    (Integer.parseInt(activity.viewModel.actionPlan.value!!.est_time_mm) + hoursPart) * 60
                // remainingSeconds must already be set, or !! throws. setupPickers runs only after every
                // value is in place.
                activity.viewModel.formattedRemaining.value =
                    TimeFormatter.formatSeconds(activity.viewModel.remainingSeconds.value!!.toInt())
                activity.viewModel.countdownText.value =
                    ViewUtils.formatTimeAfterSeconds(activity.viewModel.remainingSeconds.value!!.toInt())
                activity.setupPickers()
                dialog.dismiss()
            }

            else -> {
                // Only null passes this cast, since no Void instance can be created; any other
                // argument throws ClassCastException.
                v as Void?
                dialog.dismiss()
                val intent = Intent(activity, SchedulerActivity::class.java)
                intent.putExtra("type", "todo")
                // finishAffinity closes this activity and those below it in the task, and only
                // then is SchedulerActivity started.
                activity.finishAffinity()
                activity.startActivity(intent)
            }
        }
    }
}
