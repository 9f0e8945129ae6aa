package events

/**
 * One analytics transport event as the event store keeps it (a row of events, with its
 * event_payloads chunks and event_metadata rows): the transport it is for, its wall-clock and
 * uptime stamps, its payload, the optional code, product id, pseudonymous id and experiment-id
 * blobs, and its metadata (name to value).
 */
class EventRecord(
    @JvmField val transportName: String,
    @JvmField val code: Int?,
    @JvmField val payload: PayloadBytes,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>,
    @JvmField val productId: Int?,
    @JvmField val pseudonymousId: String?,
    @JvmField val experimentIdsClear: ByteArray?,
    @JvmField val experimentIdsEncrypted: ByteArray?
)
