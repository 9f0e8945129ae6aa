package transport

/** How an analytics event's payload bytes are encoded, by [name] (stored in events.payload_encoding). */
data class PayloadEncoding(val name: String)
