/*
 * Runs totalSeconds one-second ticks. Each tick stores the player position, lowers
 * TimerService.timerSeconds by one, reposts notification 1 with the new formatted time, and sends
 * a "CURRENT_TIME" broadcast limited to this package. Cancelling the caller's job ends it at the
 * delay.
 */
package app.notify

import android.app.NotificationManager
import android.content.Intent
import app.currency.format
import androidx.core.app.NotificationCompat
import com.brivotra.android.milestone.model.firebase.logExceptionMessage
import com.brivotra.android.milestone.service.TimerService
import kotlinx.coroutines.delay

internal suspend fun timerTickTask(
    totalSeconds: Int,
    service: TimerService,
    it: NotificationCompat.Builder
) {
    repeat(totalSeconds) { _ ->
        val notificationManager =
            service.getSystemService(NotificationManager::class.java) as NotificationManager
        delay(1000)

        // Logging here lets the countdown continue if reading the player position throws.
        try {
            service.mediaPlayer?.let { player ->
                service.playbackPosition = player.currentPosition
            }
        } catch (error: Exception) {
            logExceptionMessage("mediaPlayer error", error)
        }

        // The result depends on the starting timerSeconds; for example, 30 remaining with
        // totalSeconds 30 reaches 0.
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
