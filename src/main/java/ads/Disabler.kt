package ads

import mediation.RewardedEventForwarder

/**
 * The rewarded-video network, disabled in this app: it keeps the listener it is given, and every
 * request is answered "not filled".
 */
object Disabler {
    /** The listener of the network's ad events. */
    private var listener: RewardedEventForwarder? = null

    @JvmStatic
    fun setListener(listener: RewardedEventForwarder) {
        this.listener = listener
    }

    /** The controller's message text [json] as an event; text that is no JSON object gives an empty one. */
    @JvmStatic
    fun parse(json: String?): ParsedEvent = ParsedEvent.of(json)

    /** Turns the whole ad SDK off after an unrecoverable error (com.facebook.appevents.m_2). */
    @JvmStatic
    fun disable() {
        com.facebook.appevents.m_2.d().disable()
    }

    /** Requests an ad of [zoneId]; [listener] hears at once that none was filled. */
    @JvmStatic
    fun requestAd(zoneId: String?, listener: RewardedEventForwarder, options: AdOptions) {
        listener.onRequestNotFilled(zoneId)
    }
}
