package eventparams

/** The kinds of activity reported to the Graph API's activities endpoint, with their event names. */
enum class ScrollOwner(@JvmField val eventName: String) {
    /** The first start of the installed app. */
    MOBILE_INSTALL_EVENT("MOBILE_APP_INSTALL"),
    /** A batch of the app's own events (CustomEventSender). */
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS"),
}
