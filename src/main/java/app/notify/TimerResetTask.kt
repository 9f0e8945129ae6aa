package app.notify

import com.brivotra.android.milestone.service.TimerService

internal suspend fun TimerService.timerResetTask() {
    // Waits for the timer job to finish, so timerSeconds can no longer change when it is copied.
    timerJob.join()

    TimerService.pausedSeconds = TimerService.timerSeconds
}
