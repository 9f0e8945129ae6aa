package scheduling

import events.TransportTarget

/** Schedules an upload of [target]'s pending events; [attempt] counts tries, [force] skips the back-off. */
fun interface WorkScheduler {
    fun schedule(target: TransportTarget, attempt: Int, force: Boolean)
}
