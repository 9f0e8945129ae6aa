package k9

import android.os.IBinder
import app.callback.TimerServiceConnection

/** Posted by [TimerServiceConnection] when the service connected: hands [service] to its o_2. */
class n_2(private val connection: TimerServiceConnection, private val service: IBinder?) : Runnable {
    override fun run() {
        (connection.target as o_2).onBound(service)
    }
}
