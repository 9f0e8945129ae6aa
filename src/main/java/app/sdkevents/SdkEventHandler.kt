package app.sdkevents

/** Hears of an ad SDK's events, each a name (DispatchTask kind 18 posts them). */
fun interface SdkEventHandler {
    fun onEvent(event: String)

    companion object {
        /** Hands [event] to [handler]. */
        @JvmStatic
        fun handle(handler: SdkEventHandler, event: String) {
            handler.onEvent(event)
        }
    }
}
