package builders

import events.EventRecord
import events.PayloadBytes

/**
 * Builds an events.EventRecord field by field (as the event store reads it back from a row). The
 * transport name, payload and metadata must be set; the stamps default to 0 and the optional
 * fields to null.
 */
class EventRecordBuilder {
    @JvmField var transportName: String? = null
    @JvmField var code: Int? = null
    @JvmField var payload: PayloadBytes? = null
    @JvmField var eventMillis: Long = 0L
    @JvmField var uptimeMillis: Long = 0L
    @JvmField var metadata: MutableMap<String, String>? = null
    @JvmField var productId: Int? = null
    @JvmField var pseudonymousId: String? = null
    @JvmField var experimentIdsClear: ByteArray? = null
    @JvmField var experimentIdsEncrypted: ByteArray? = null

    fun build(): EventRecord {
        val missing = listOfNotNull(
            "transportName".takeIf { transportName == null },
            "payload".takeIf { payload == null },
            "metadata".takeIf { metadata == null }
        )
        check(missing.isEmpty()) { "Missing required properties: " + missing.joinToString(" ") }
        return EventRecord(
            transportName!!, code, payload!!, eventMillis, uptimeMillis, HashMap(metadata!!),
            productId, pseudonymousId, experimentIdsClear, experimentIdsEncrypted
        )
    }
}
