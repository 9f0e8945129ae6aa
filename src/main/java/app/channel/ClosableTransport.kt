package app.channel

import app.status.DocumentSnapshotHolder

/** A transport a channel can shut down, with the status its calls end with. */
fun interface ClosableTransport {
    fun shutdown(status: DocumentSnapshotHolder.Status)
}
