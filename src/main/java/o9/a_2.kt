package o9

import android.os.IBinder
import app.callback.TimerServiceConnection
import p9.h_2

/** Posted by [TimerServiceConnection] when the service connected: hands [service] to its h_2. */
class a_2(private val connection: TimerServiceConnection, private val service: IBinder?) : Runnable {
    override fun run() {
        (connection.target as h_2).onBound(service)
    }
}
