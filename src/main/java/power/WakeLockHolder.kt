package power

import android.os.PowerManager

/**
 * The one partial wake lock the focus timer holds while it runs. TimerService and
 * PlaybackStateReceiver create it when it is missing; TimerService releases and clears it.
 */
object WakeLockHolder {
    var wakeLock: PowerManager.WakeLock? = null
}
