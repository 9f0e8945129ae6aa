package app.notify

import com.brivotra.android.milestone.service.TimerService
import kotlinx.coroutines.cancelAndJoin

internal suspend fun TimerService.timerResetTask() {
    // Stops the timer job and waits for it to end, so timerSeconds can no longer change when it is copied.
    timerJob.cancelAndJoin()

    TimerService.pausedSeconds = TimerService.timerSeconds
}
