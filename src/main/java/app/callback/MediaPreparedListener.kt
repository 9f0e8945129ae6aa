/*
 * Starts a prepared MediaPlayer and records "START" as the sound state of the timer service. With
 * kind 0 the context is a TimerActivity, which also shows its stop icon; otherwise the context is
 * the TimerService itself.
 */
package app.callback

import android.content.ContextWrapper
import android.media.MediaPlayer
import android.view.View
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

class MediaPreparedListener(
    val player: MediaPlayer,
    val context: ContextWrapper,
    val kind: Int
) : MediaPlayer.OnPreparedListener {
    /**
     * The stored player is started rather than the mp argument, so this listener must be attached
     * to that same player.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        when (kind) {
            0 -> {
                (context as TimerActivity)
                player.start()
                // The activity's timerService must already hold the bound service when preparation
                // completes.
                context.timerService.soundState = "START"
                context.binding.stopIcon.visibility = View.VISIBLE
                context.binding.stopIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.v_app_square_fill__approved_black))
            }
            else -> {
                (context as TimerService)
                player.start()
                context.soundState = "START"
            }
        }
    }
}
