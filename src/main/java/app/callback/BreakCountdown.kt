package app.callback

import app.currency.TimeFormatter
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The break countdown TimerActivity.startBreak launches: [breakTime] seconds counted down once a
 * second on the break label, with the seconds spent kept in elapsedSeconds. The job is cancelled
 * when the user goes back to the timer or the activity ends; a break that runs out leaves the
 * focus timer paused, ready to resume.
 */
class BreakCountdown(
    private val breakTime: Int,
    private val activity: TimerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var left = breakTime
        while (left > 0 && scope.isActive) {
            activity.binding.rightLabel.text = TimeFormatter.formatTime(left)
            delay(1000L)
            left--
            activity.viewModel.elapsedSeconds.value = (activity.viewModel.elapsedSeconds.value ?: 0) + 1
        }
        if (scope.isActive) {
            activity.binding.rightLabel.text = TimeFormatter.formatTime(0)
            activity.viewModel.breakMinutes.value = 0
            activity.viewModel.timerState.value = "PAUSE"
        }
    }
}
