package app.status

/** The statuses a channel closes its transports with. */
object DocumentSnapshotHolder {
    /** Why a transport or call ended: a [code] name and an optional [description]. */
    data class Status(val code: String, val description: String? = null) {
        fun withDescription(description: String?): Status = copy(description = description)
    }

    @JvmField
    val unavailable = Status("UNAVAILABLE")
}
