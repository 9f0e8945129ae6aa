package app.ads

import ads.EventParams

/** The controller's heartbeat settings: how often ([interval], in ms) the heartbeat is sent. */
class HomeBinding(private val settings: EventParams) {
    /** "interval" of the settings, or [DEFAULT_INTERVAL_MS] when it is missing or not positive. */
    fun interval(): Int = settings.getInt("interval").takeIf { it > 0 } ?: DEFAULT_INTERVAL_MS

    companion object {
        const val DEFAULT_INTERVAL_MS = 60_000
    }
}
