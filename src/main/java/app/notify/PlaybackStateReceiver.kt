/*
 * On each broadcast, acquires a partial wake lock the first time and stores it in WakeLockHolder
 * so later broadcasts reuse it. It then branches on the "state" extra.
 */
package app.notify

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import power.WakeLockHolder

class PlaybackStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let { cx ->
            WakeLockHolder.wakeLock ?: run {
                (cx.getSystemService(Context.POWER_SERVICE) as PowerManager).let { pw1 ->
                    WakeLockHolder.wakeLock =
                            @SuppressLint("InvalidWakeLockTag")
                            pw1.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                "daycrush:wakelock"
                            ).apply {
                                // With no timeout, the CPU stays awake until release is called on
                                // WakeLockHolder.wakeLock.
                                acquire()
                            }
                }
            }
        }

        // A null intent or an unlisted state matches no branch and does nothing.
        when (intent?.getStringExtra("state")) {

            "START" -> Log.e("start", "start")
            "STOP" -> {}
            "PAUSE" -> {}
            "DONE" -> Log.e("done", "done")

        }
    }
}
