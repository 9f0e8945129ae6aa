package app.support

import java.util.concurrent.atomic.AtomicBoolean

/** Holds whether the listener feature is switched on; the feature check sets it. */
object ListenerAdapter {
    @JvmField
    val enabled = AtomicBoolean(false)
}
