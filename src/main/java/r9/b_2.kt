package r9

import android.os.IBinder
import app.callback.TimerServiceConnection

/** Posted by [TimerServiceConnection] when the service connected: hands [service] to its d_2. */
class b_2(private val connection: TimerServiceConnection, private val service: IBinder?) : Runnable {
    override fun run() {
        (connection.target as d_2).onBound(service)
    }
}
