package app.listeners

/** A listener that belongs to an ad controller session: [session] is the controller it reports to. */
interface SessionListener {
    val session: Any?
}
