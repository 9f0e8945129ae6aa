package app.callback

import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import yg.l0_2

// Waits on the running job, then starts again with the seconds left.
suspend fun TimerActivity.restartTimerTick() {
    breakJob?.let { l0_2.i(it) }
    // With 25 minutes and 100 seconds elapsed, this gives 1500 - 100 - 1 = 1399.
    val remainingSeconds =
        (viewModel.timerMinutes.d()!! as Number).toInt() * 60 - (viewModel.elapsedSeconds.d()!! as Number).toInt() - 1
    startBreak(remainingSeconds)
}
