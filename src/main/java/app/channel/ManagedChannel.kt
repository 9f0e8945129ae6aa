package app.channel

/** A channel: its work queue, whether it was started, and the load balancer it connects through. */
class ManagedChannel(@JvmField val delegate: ConnectionRequester) {
    fun interface ConnectionRequester {
        fun requestConnection()
    }

    @JvmField
    val syncContext = SyncContext()

    @JvmField
    var started = false
}
