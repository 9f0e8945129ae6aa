package metrics

/** The time span (milliseconds) the client metrics cover: from the last metrics upload to now. */
data class UploadWindow(val startMs: Long, val endMs: Long)
