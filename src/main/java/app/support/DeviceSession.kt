package app.support

import java.util.UUID

/** The id of this run of the app, sent with app-indexing requests to tell device sessions apart. */
object DeviceSession {
    private val id: String by lazy { UUID.randomUUID().toString() }

    /** A random id made on first use and kept until the process ends. */
    @JvmStatic
    fun getSessionId(): String = id
}
