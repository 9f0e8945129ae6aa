package ads

/** The options of one request to the rewarded-video network, taken from the mediation config. */
class AdOptions {
    /** The options sent with the request ("options"); this app sets none. */
    @JvmField
    val params: EventParams = EventParams()
}
