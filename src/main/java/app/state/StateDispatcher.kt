package app.state

/** Tells one [StateListener] about a change of [source]; [reverse] is true when it runs backwards. */
interface StateDispatcher {
    fun dispatch(topic: StateListener, source: StateSource, reverse: Boolean)
}
