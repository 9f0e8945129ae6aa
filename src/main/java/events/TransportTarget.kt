package events

import com.google.android.datatransport.Priority

/** Where analytics events go: a backend, optional backend extras and the upload priority. */
data class TransportTarget(
    val backendName: String,
    val extras: ByteArray?,
    val priority: Priority
) {

    /** Builds a TransportTarget; the backend name must be set, the priority defaults to DEFAULT. */
    class Builder {
        private var backendName: String? = null
        @JvmField var extras: ByteArray? = null
        @JvmField var priority: Priority = Priority.DEFAULT

        fun setBackendName(name: String?): Builder {
            backendName = name ?: throw NullPointerException("Null backendName")
            return this
        }

        fun build(): TransportTarget =
            TransportTarget(backendName ?: throw IllegalStateException("Missing required properties: backendName"), extras, priority)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
