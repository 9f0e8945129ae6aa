package app.callback

import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import kotlinx.coroutines.cancelAndJoin

// Cancels the running job and waits for it, then starts again with the seconds left.
suspend fun TimerActivity.restartTimerTick() {
    breakJob?.cancelAndJoin()
    // With 25 minutes and 100 seconds elapsed, this gives 1500 - 100 - 1 = 1399.
    val remainingSeconds =
        (viewModel.timerMinutes.d()!! as Number).toInt() * 60 - (viewModel.elapsedSeconds.d()!! as Number).toInt() - 1
    startBreak(remainingSeconds)
}
