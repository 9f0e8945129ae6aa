package processing

import app.privacy.RedactedKeysLoader

/**
 * Prepares app events before they are sent: [initialize] loads the rules of the parameters to
 * redact (RedactedKeysLoader) from the stored app settings. EventDispatcher kind 27 switches it on.
 */
class EventProcessor private constructor() {

    /** Loads the redaction rules. */
    fun initialize() {
        RedactedKeysLoader.load()
    }

    companion object {
        @JvmField
        val instance = EventProcessor()

        /** Set once the feature is switched on; never cleared. */
        @JvmField
        @Volatile
        var enabled = false
    }
}
