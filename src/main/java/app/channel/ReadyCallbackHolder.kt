package app.channel

/** Holds the callback to tell when a channel is ready. */
class ReadyCallbackHolder(@JvmField val callback: ReadyCallback) {
    fun interface ReadyCallback {
        fun onReady()
    }
}
