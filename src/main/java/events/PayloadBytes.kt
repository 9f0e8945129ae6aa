package events

import transport.PayloadEncoding

/** An analytics event's payload: its [bytes] and how they are [encoding]d. */
class PayloadBytes(
    @JvmField val encoding: PayloadEncoding,
    @JvmField val bytes: ByteArray
) {
    override fun equals(other: Any?): Boolean =
        other is PayloadBytes && encoding == other.encoding && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = 31 * encoding.hashCode() + bytes.contentHashCode()

    override fun toString(): String = "PayloadBytes{encoding=$encoding, bytes=[${bytes.size} bytes]}"
}
