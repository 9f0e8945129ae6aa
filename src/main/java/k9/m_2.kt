package k9

import app.callback.TimerServiceConnection

/**
 * Posted by [TimerServiceConnection] when the service disconnected: its o_2 drops the binder, so
 * the next work binds again. [kind] is the value the connection posts it with.
 */
class m_2(private val connection: TimerServiceConnection, val kind: Int) : Runnable {
    override fun run() {
        (connection.target as o_2).onUnbound()
    }
}
