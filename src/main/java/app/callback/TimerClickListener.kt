/*
 * Handles every click on the timer screen; each listener instance is bound to one action code, and
 * onClick routes on that code to a private handler. The handlers move the view model's string
 * timerState through "READY", "START", "BREAK", "BREAK_START" and "PAUSE", and show or hide the
 * matching binding views. They share the plan and category with TimerService through its static
 * fields, and read TimerService.pausedSeconds back when a break ends. Progress is saved as
 * TimerRemainInfo JSON in a SharedPreferences file named after today's date.
 */
package app.callback

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import app.currency.TimeFormatter
import java.time.LocalDate
import kotlinx.coroutines.launch
import app.color.GraphResponseHelper
import app.chatbot.network.AppUtils
import utils.ViewUtils

/**
 * The action code is fixed when the listener is built, so each button gets its own instance
 * carrying one of the companion codes.
 */
class TimerClickListener(private val activity: TimerActivity, private val action: Int) : View.OnClickListener {
    /**
     * Action codes 0 to 8; any other value passed as action reaches the sound toggle in
     * toggledActions.
     */
    companion object {
        const val STOP_TIMER = 0
        const val SWITCH_TO_START_TIMER = 1
        const val SHORT_BREAK = 2
        const val LONG_BREAK = 3
        const val SAVE_AND_EXIT_TIMER = 4
        const val TOGGLE_TIMER = 5
        const val ROUTE_TO_SCHEDULER = 6
        const val RESET_TIMER = 7
        const val TOGGLE_TIME_SETTINGS = 8
    }

    /**
     * Pure dispatch; the handlers read every piece of state from activity and its view model at
     * click time.
     */
    override fun onClick(view: View) {
        when (action) {
            STOP_TIMER -> activity.finishTimer()
            SWITCH_TO_START_TIMER -> switchToStartTimer(view)
            SHORT_BREAK -> takeShortBreak()
            LONG_BREAK -> takeLongBreak()
            SAVE_AND_EXIT_TIMER -> saveAndExitTimer(view)
            TOGGLE_TIMER -> toggleTimer(view)
            ROUTE_TO_SCHEDULER -> routeToScheduler()
            RESET_TIMER -> resetTimer(view)
            TOGGLE_TIME_SETTINGS -> toggleTimeSettings(view)
            else -> toggledActions()
        }
    }

    /**
     * Saves a snapshot, then either resumes the timer after a break (BREAK_START) or starts it
     * fresh, and finally swaps the control icons to their running layout.
     */
    private fun switchToStartTimer(sender : View) {
        val previousCategory = TimerService.selectedCategory

        // TimerService keeps the selection in static fields, so the service sees the same plan and
        // category as this screen.
        TimerService.selectedActionPlan = activity.viewModel.actionPlan.value
        TimerService.selectedCategory = activity.viewModel.category.value

        // The preferences file is named by LocalDate.toString() (ISO yyyy-MM-dd), so each day's
        // snapshots live in a separate file.
        val sharedPreferences = activity.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
        // The !! operators throw if the plan, remainingSeconds or totalSeconds is null. A null
        // plan title is written as the text "null" because Kotlin's nullable toString returns it.
        val timerInfo = TimerRemainInfo(
            activity.viewModel?.actionPlan?.value!!.id,
            TimerService.selectedActionPlan?.title.toString(),
            activity.viewModel?.remainingSeconds?.value!!,
            activity.viewModel?.totalSeconds?.value!!
        )

        val gson = GsonBuilder().create()
        val timerInfoJSON = gson.toJson(timerInfo)

        // "current_timer" holds the running timer's snapshot; saveAndExitTimer removes it and
        // resetTimer rewrites it.
        editor?.putString("current_timer", timerInfoJSON)
        editor?.apply()

        when(activity.viewModel.timerState.value) {
            "BREAK_START" -> {
                activity.viewModel.timerState.value = "START"
                activity.binding.progressIndicator.setIndicatorColor(AppUtils.getThemeColor(activity, "ten", activity.viewModel.colorTheme.value.toString()))
                activity.breakJob?.cancel()
                // The break counts as elapsed time, so 1200 elapsed seconds plus a 5-minute break
                // gives 1500. This must run before breakMinutes is zeroed on the next line.
                activity.viewModel.elapsedSeconds.value = activity.viewModel.elapsedSeconds.value!!+activity.viewModel.breakMinutes.value!! * 60
                activity.viewModel.breakMinutes.value = 0
                // The estimate is stored as strings; hh "1" and mm "30" give 3600 + 1800 = 5400
                // seconds. toInt throws on non-numeric text.
                activity.viewModel.totalSeconds.value = activity.viewModel.actionPlan.value!!.est_time_hh.toInt() * 3600 + activity.viewModel.actionPlan.value!!.est_time_mm.toInt() * 60
                // Resumes from the seconds TimerService recorded when it paused, not from the view
                // model's previous value.
                activity.viewModel.remainingSeconds.value = TimerService.pausedSeconds
                // A non-zero roundCount holds the seconds stored by takeShortBreak, so the timer
                // continues with startTimer; otherwise restartTimer is used.
                if (activity.viewModel.roundCount.value != 0) {
                    activity.startTimer()
                } else {
                    activity.restartTimer()
                }
                activity.binding.leftIcon.visibility = View.VISIBLE
                activity.binding.previewImage.visibility = View.VISIBLE
            }
            else -> {
                // Without a set time the timer is not started; only the controls below change
                if (activity.viewModel.hoursEst.value != 0 || activity.viewModel.minutesEst.value != 0) {
                    // Total comes from the plan's estimate strings, the same formula as in the
                    // break branch.
                    activity.viewModel.timerState.value = "START"
                    activity.viewModel.totalSeconds.value = activity.viewModel.actionPlan.value!!.est_time_hh.toInt() * 3600 + activity.viewModel.actionPlan.value!!.est_time_mm.toInt() * 60

                    val toastMessage = activity.getString(R.string.timer_start)
                    val timerStartToast = Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG)
                    timerStartToast.show()

                    activity.startTimer()
                }
            }
        }

        // The right and close icons become next and info buttons, tinted with theme color "one".
        activity.binding.rightIcon.also {
            it.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lb_button_next))
            it.drawable.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.colorTheme.value.toString()))
        }
        activity.binding.closeIcon.also {
            it.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lb_button_info))
            it.drawable.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.colorTheme.value.toString()))
        }

        // The pressed start button is hidden along with the minute label.
        sender.visibility = View.INVISIBLE
        activity.binding.minuteLabel.visibility = View.INVISIBLE
        activity.binding.leftIcon.visibility = View.VISIBLE
        activity.binding.previewImage.visibility = View.VISIBLE
    }

    /**
     * Picks a 5-minute break. In BREAK_START the break begins at once; otherwise only the length
     * is previewed and state becomes BREAK, waiting for resetTimer.
     */
    private fun takeShortBreak() {
        activity.binding.progressIndicator.setIndicatorColor(AppUtils.getThemeColor(activity, "ten", activity.viewModel.colorTheme.value.toString()))

        // Stores the remaining seconds in roundCount so that toggleTimer, and the break branch of
        // switchToStartTimer, can return to this point when the break ends.
        if (activity.viewModel.timerState.value == "READY") {
            activity.viewModel.roundCount.value = activity.viewModel.remainingSeconds.value
        }

        if (activity.viewModel.timerState.value == "BREAK_START") {
            activity.selectBreakMinutes(5)
            activity.binding.also {
                it.rightIcon.visibility = View.INVISIBLE
                it.closeIcon.visibility = View.INVISIBLE
                it.leftIcon.visibility = View.INVISIBLE
            }
            // startBreak runs in a coroutine on the activity's lifecycleScope, with 5 × 60 = 300
            // seconds.
            activity.lifecycleScope.launch {
                activity.startBreak(activity.viewModel.breakMinutes.value!! * 60)
            }
        } else {
            activity.binding.resetButton.visibility = View.INVISIBLE
            activity.viewModel.timerState.value = "BREAK"
            activity.selectBreakMinutes(5)
            // Shows the break length before it starts; 300 seconds is formatted by TimeFormatter.
            activity.binding.rightLabel.text = TimeFormatter.formatTime(activity.viewModel.breakMinutes.value!! * 60)
        }
    }

    /**
     * The same flow with a 10-minute break, 600 seconds; this path does not write roundCount and
     * leaves leftIcon visible.
     */
    private fun takeLongBreak() {
        activity.binding.progressIndicator.setIndicatorColor(AppUtils.getThemeColor(activity, "ten", activity.viewModel.colorTheme.value.toString()))

        if (activity.viewModel.timerState.value == "BREAK_START") {
            activity.selectBreakMinutes(10)
            activity.binding.also {
                it.rightIcon.visibility = View.INVISIBLE
                it.closeIcon.visibility = View.INVISIBLE
            }
            activity.lifecycleScope.launch {
                activity.startBreak(activity.viewModel.breakMinutes.value!! * 60)
            }
        } else {
            activity.binding.resetButton.visibility = View.INVISIBLE
            activity.viewModel.timerState.value = "BREAK"
            activity.selectBreakMinutes(10)
            activity.binding.rightLabel.text = TimeFormatter.formatTime(activity.viewModel.breakMinutes.value!! * 60)
        }
    }

    /**
     * Pauses the timer, restores the next button and stores progress under a per-plan key so it
     * can outlive the running-timer slot.
     */
    private fun saveAndExitTimer(sender : View) {
        activity.viewModel.timerState.value = "PAUSE"
        activity.pauseTimer()

        activity.binding.also {
            val nextButtonLabel = ContextCompat.getDrawable(activity, R.drawable.ic_lb_button_next)
            it.rightIcon.setImageDrawable(nextButtonLabel)
            it.rightIcon.drawable.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.colorTheme.value.toString()))
            it.rightIcon.visibility = View.VISIBLE
            sender.visibility = View.INVISIBLE
        }

        val sharedPreferences = activity.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
        // Unlike the other snapshots, the title comes from the view model's timerTitle.
        val timerInfo = TimerRemainInfo(activity.viewModel?.actionPlan?.value!!.id, activity.viewModel?.timerTitle?.value!!, activity.viewModel?.remainingSeconds?.value!!, activity.viewModel?.totalSeconds?.value!!)
        val gson = GsonBuilder().create()
        val timerInfoJSON = gson.toJson(timerInfo)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Key form is "<today>.<plan id>", so each plan keeps one saved entry per day file.
        editor.putString("${LocalDate.now()}.${activity.viewModel.actionPlan.value?.id}", timerInfoJSON)
        editor.apply()
        // The first apply commits the per-plan entry; the removal of "current_timer" only takes
        // effect with the second apply.
        editor.remove("current_timer")
        editor.apply()
    }

    /**
     * Ends a pending or running break and returns to READY; in any other state the click is
     * ignored.
     */
    private fun toggleTimer(sender : View) {
        when (activity.viewModel.timerState.value) {
            "BREAK", "BREAK_START" -> {
                activity.viewModel.timerState.value = "READY"

                activity.binding.also {
                    it.progressIndicator.setIndicatorColor(AppUtils.getThemeColor(activity, "one", activity.viewModel.colorTheme.value.toString()))
                    val resetIcon = ContextCompat.getDrawable(activity, R.drawable.ic_lb_text_flex_box)
                    it.resetButton.background = resetIcon
                    it.resetButton.background.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.colorTheme.value.toString()))
                }

                // Cancels any running break countdown before the work values are rebuilt.
                activity.breakJob?.cancel()
                activity.viewModel.totalSeconds.value = activity.viewModel.actionPlan.value!!.est_time_hh.toInt() * 3600 + activity.viewModel.actionPlan.value!!.est_time_mm.toInt() * 60
                // Resumes from roundCount when takeShortBreak stored one (e.g. 900 stays 900);
                // when roundCount is 0, TimerService.pausedSeconds is used instead.
                activity.viewModel.remainingSeconds.value = if (activity.viewModel.roundCount.value == 0) TimerService.pausedSeconds else activity.viewModel.roundCount.value
                activity.viewModel.formattedRemaining.value = TimeFormatter.formatTime(activity.viewModel.remainingSeconds.value!!)
                activity.viewModel.countdownText.value = ViewUtils.formatTimeAfterSeconds(activity.viewModel.remainingSeconds.value!!)
                // Clearing the break length means a later resume in switchToStartTimer adds
                // nothing to elapsed time.
                activity.viewModel.breakMinutes.value = 0

                sender.visibility = View.INVISIBLE
                activity.binding.also {
                    it.rightIcon.visibility = View.INVISIBLE
                    it.leftIcon.visibility = View.INVISIBLE
                    it.resetButton.visibility = View.VISIBLE
                }
            }
            else -> return
        }
    }

    /**
     * Toggles the timer's sound, but only while the service state is "START" or "RESTART" and a
     * player exists.
     */
    private fun toggledActions() {
        if (activity.timerService.timerState in arrayOf("START", "RESTART")) {
            val mediaPlayer = activity.timerService.mediaPlayer
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying) {
                    // Before restarting, it seeks to the current position using the nearest sync
                    // frame (SEEK_CLOSEST_SYNC).
                    mediaPlayer.seekTo(mediaPlayer.currentPosition.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
                    mediaPlayer.start()
                    // soundState mirrors the player, so the service can tell whether sound was
                    // switched on or off.
                    activity.timerService.soundState = "START"

                    activity.binding.nextIcon.also { view ->
                        view.visibility = View.VISIBLE
                        // The old drawable is cleared before Coil loads the new icon.
                        view.setImageDrawable(null)
                        view.load(R.drawable.ic_lb_sound_off_white)
                    }
                    val stopIcon = ContextCompat.getDrawable(activity, R.drawable.icons_fervent_2)
                    activity.binding.stopIcon.setImageDrawable(stopIcon)
                } else {
                    mediaPlayer.pause()
                    activity.timerService.soundState = "PAUSE"

                    activity.binding.nextIcon.also { view ->
                        view.load(null)
                        view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lb_sound_off_white))
                    }
                    val stopIcon = ContextCompat.getDrawable(activity, R.drawable.ic_lb_button_stop)
                    activity.binding.stopIcon.setImageDrawable(stopIcon)
                }
            }
        }
    }

    private fun routeToScheduler() {
        val routeIntent = Intent(activity, SchedulerActivity::class.java)
        routeIntent.putExtra("type", "todo")

        activity.finishAffinity()
        activity.startActivity(routeIntent)
    }

    /**
     * In PAUSE, saves the snapshot and resets the timer; in BREAK, starts the break chosen
     * earlier. Other states do nothing.
     */
    private fun resetTimer(sender: View) {
        when (activity.viewModel.timerState.value) {
            "PAUSE" -> {
                val sharedPreferences = activity.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor? = sharedPreferences?.edit()

                // Same snapshot as in switchToStartTimer, so "current_timer" reflects the paused
                // seconds before the reset.
                val timerInfo = TimerRemainInfo(
                    activity.viewModel?.actionPlan?.value!!.id,
                    TimerService.selectedActionPlan?.title.toString(),
                    activity.viewModel?.remainingSeconds?.value!!,
                    activity.viewModel?.totalSeconds?.value!!
                )

                val gson = GsonBuilder().create()
                val timerInfoJSON = gson.toJson(timerInfo)
                editor?.putString("current_timer", timerInfoJSON)
                editor?.apply()

                activity.binding.progressIndicator.setIndicatorColor(AppUtils.getThemeColor(activity, "one", activity.viewModel.colorTheme.value.toString()))

                // After restartTimer, any job held in timerJob is cancelled and the field is
                // cleared.
                activity.restartTimer()
                activity.timerJob?.cancel()
                activity.timerJob = null

                activity.binding.also {
                    it.leftIcon.visibility = View.VISIBLE
                    it.leftIcon.drawable.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.colorTheme.value.toString()))
                }

                sender.visibility = View.INVISIBLE
            }
            "BREAK" -> {
                sender.visibility = View.INVISIBLE
                activity.binding.resetButton.background.setColorFilter(GraphResponseHelper.getColorFilter(activity, "ten", activity.viewModel.colorTheme.value.toString()))
                activity.binding.minuteLabel.visibility = View.VISIBLE
                activity.binding.also {
                    it.leftIcon.visibility = View.INVISIBLE
                    it.closeIcon.visibility = View.INVISIBLE
                    it.previewImage.visibility = View.INVISIBLE
                    it.resetButton.visibility = View.VISIBLE
                    it.resetButton.text = activity.getString(R.string.cancel)
                }
                // breakMinutes was set by takeShortBreak or takeLongBreak (5 or 10), so this
                // starts 300 or 600 seconds. The reset button is relabelled cancel meanwhile.
                activity.startBreak(activity.viewModel.breakMinutes.value!! * 60)
            }
            else -> return
        }
    }

    /**
     * Applies the picked hours and minutes. A zero estimate only shows statusText and leaves
     * everything else unchanged.
     */
    private fun toggleTimeSettings(sender: View) {
        if (activity.viewModel.hoursEst.value == 0 && activity.viewModel.minutesEst.value == 0) {
            activity.binding.statusText.visibility = View.VISIBLE
            return
        }

        activity.binding.also {
            it.pickerContainer.visibility = View.INVISIBLE
            sender.visibility = View.INVISIBLE
            it.statusText.visibility = View.INVISIBLE
        }

        // For example, 0 hours and 45 minutes give 2700 seconds.
        activity.viewModel.totalSeconds.value = (activity.viewModel.hoursEst.value!! * 3600) + (activity.viewModel.minutesEst.value!! * 60)
        // The estimate is written back as strings, the form read by the other handlers' toInt
        // formula.
        activity.viewModel.actionPlan.value!!.est_time_hh = activity.viewModel.hoursEst.value!!.toString()
        activity.viewModel.actionPlan.value!!.est_time_mm = activity.viewModel.minutesEst.value!!.toString()

        // Overwrites the plan document at User/{uid}/action_plan_list/{plan id}. The write is not
        // awaited, and currentUser!! throws when no user is signed in.
        activity.fireStore.collection("User").document(activity.auth.currentUser!!.uid).collection("action_plan_list").document(activity.viewModel.actionPlan.value!!.id)
            .set(activity.viewModel.actionPlan.value!!)

        // The countdown restarts from the full new total, and both text forms are refreshed from
        // it.
        activity.viewModel.remainingSeconds.value = activity.viewModel.totalSeconds.value
        activity.viewModel.formattedRemaining.value = TimeFormatter.formatTime(activity.viewModel.remainingSeconds.value!!)
        activity.viewModel.countdownText.value = ViewUtils.formatTimeAfterSeconds(activity.viewModel.remainingSeconds.value!!)

        activity.binding.also {
            it.resetButton.visibility = View.VISIBLE
        }

        val previousCategory = TimerService.selectedCategory

        // Publishes the edited plan to TimerService, as switchToStartTimer does before a start.
        TimerService.selectedActionPlan = activity.viewModel.actionPlan.value
        TimerService.selectedCategory = activity.viewModel.category.value

        activity.binding.also {
            // Shows the play, title, cancel and save controls for the newly set time.
            it.playIcon.visibility = View.VISIBLE
            it.rightLabel.visibility = View.VISIBLE
            it.titleText.visibility = View.VISIBLE
            it.cancelButton.visibility = View.VISIBLE
            it.saveButton.visibility = View.VISIBLE
        }
    }
}
