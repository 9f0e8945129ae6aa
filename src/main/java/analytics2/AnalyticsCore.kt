package analytics2

/**
 * The state of the SDK's analytics: whether it was [started], and the consent it keeps in sync
 * with its server ([consentState]).
 */
class AnalyticsCore private constructor() {
    @JvmField
    @Volatile
    var started: Boolean = false

    @JvmField
    val consentState = ConsentSync()

    /**
     * The consent of the current [session] (null when none is open) and the [connection] it is
     * sent over; [refresh] sends it again.
     */
    class ConsentSync {
        @JvmField
        @Volatile
        var session: Any? = null

        @JvmField
        val connection = Connection()

        /** When the consent was last sent, in milliseconds since the epoch (0 = never). */
        @Volatile
        var lastRefreshMillis: Long = 0L
            private set

        /** Sends the consent again; unless [force], only when the connection is not active. */
        fun refresh(force: Boolean) {
            if (session == null) return
            if (force || !connection.isActive()) {
                connection.open()
                lastRefreshMillis = System.currentTimeMillis()
            }
        }
    }

    /** Whether the consent channel is open. */
    class Connection {
        @Volatile
        private var active = false

        fun isActive(): Boolean = active

        fun open() {
            active = true
        }

        fun close() {
            active = false
        }
    }

    companion object {
        @JvmStatic
        val instance: AnalyticsCore = AnalyticsCore()
    }
}
