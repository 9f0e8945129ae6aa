package app.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category

/**
 * State of the focus timer screen (TimerActivity): the plan being timed, its estimate, the
 * countdown and its texts, the break, the sound and the theme.
 */
class TimerViewModel : ViewModel() {
    /** The plan and category handed over in the intent, and the ones being timed now. */
    val planFromIntent = f0_2<ActionPlan?>()
    val categoryFromIntent = f0_2<Category?>()
    val actionPlan = f0_2<ActionPlan?>()
    val category = f0_2<Category?>()
    val timerTitle = f0_2<String?>()

    /** READY, START, PAUSE, RESTART, BREAK_START or DONE. */
    val timerState = f0_2<String>("READY")

    /** The plan's estimate, and the countdown in seconds. */
    val hoursEst = f0_2<Int>(0)
    val minutesEst = f0_2<Int>(0)
    val totalSecondsLive = f0_2<Int>(0)
    val remainingSeconds = f0_2<Int>(0)
    val totalSeconds = f0_2<Int>(0)
    val extraMinutes = f0_2<Int>(0)
    val elapsedSeconds = f0_2<Int>(0)
    val timerMinutes = f0_2<Int>(0)
    val roundCount = f0_2<Int>(0)
    val breakMinutes = f0_2<Int>(0)

    /** The remaining time as the clock shows it and as a countdown text. */
    val formattedRemaining = f0_2<String>("")
    val countdownText = f0_2<String>("")
    val todayLabel = f0_2<String>("")

    /** Values of the minute and second pickers. */
    val minutePickerValue = f0_2<Int>(0)
    val secondPickerValue = f0_2<Int>(0)

    /** The focusing sound: its name, its title and whether the members' sounds are open (isPaid). */
    val soundName = f0_2<String?>()
    val focusingSoundTitle = f0_2<String?>()
    val soundEnabled get() = isPaid

    /** Theme colour name and membership (ads are shown when not paid). */
    val colorTheme = f0_2<String?>()
    val isPaid = f0_2<Boolean>(false)
}
