/*
 * Resets every shared TimerService field to empty, null or zero, cancels the timer job without
 * waiting for it, then removes the foreground notification and stops the service.
 */
package app.notify

import android.app.Service
import com.brivotra.android.milestone.service.TimerService

internal suspend fun TimerService.timerStopTask() {
    TimerService.timerTitle = ""
    TimerService.timerId = ""
    TimerService.selectedActionPlan = null
    TimerService.selectedCategory = null
    TimerService.timerSeconds = 0
    TimerService.pausedSeconds = 0

    timerJob.cancel()
    this@timerStopTask.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    this@timerStopTask.stopSelf()
}
