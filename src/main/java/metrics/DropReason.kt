package metrics

/** Why analytics events were dropped; [number] is the code stored in log_event_dropped.reason. */
enum class DropReason(val number: Int) {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6)
}
