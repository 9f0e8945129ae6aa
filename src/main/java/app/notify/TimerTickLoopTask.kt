/*
 * Counts down once per second for totalSeconds ticks. Each tick records the media player position,
 * decrements the shared TimerService.timerSeconds and refreshes notification id 1 with the
 * formatted time. It then broadcasts the time and sound state to this app only.
 */
package app.notify

import android.app.NotificationManager
import android.content.Intent
import app.currency.format
import androidx.core.app.NotificationCompat
import com.brivotra.android.milestone.model.firebase.logExceptionMessage
import com.brivotra.android.milestone.service.TimerService
import kotlinx.coroutines.delay

internal suspend fun timerTickLoopTask(
    totalSeconds: Int,
    service: TimerService,
    it: NotificationCompat.Builder
) {
    repeat(totalSeconds) { _ ->
        val notificationManager =
            service.getSystemService(NotificationManager::class.java) as NotificationManager
        delay(1000)

        try {
            // A failure reading the position is logged and the tick still runs.
            service.mediaPlayer?.let { player ->
                service.playbackPosition = player.currentPosition
            }
        } catch (error: Exception) {
            logExceptionMessage("mediaPlayer error", error)
        }

        // Decrements the shared counter rather than deriving from totalSeconds, so timerSeconds 60
        // with totalSeconds 60 ends at 0.
        TimerService.timerSeconds--
        it.setContentText(TimerService.timerSeconds.format)

        notificationManager.notify(
            1,
            it.build()
        )

        service.sendBroadcast(Intent("CURRENT_TIME").also { intent ->
            intent.setPackage(service.packageName)
            intent.putExtra("sec", TimerService.timerSeconds)
            intent.putExtra("soundName", service.soundName)
            intent.putExtra("soundPosition", service.playbackPosition)
        })
    }
}
