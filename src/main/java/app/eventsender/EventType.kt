package app.eventsender

/** The kind of a batch of app events handed to [CustomEventSender]. */
enum class EventType {
    CUSTOM_APP_EVENTS,
}
