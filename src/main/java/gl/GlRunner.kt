package gl

/** Runs work on a GL thread, when one is up. */
interface GlRunner {

    /** Queues [action] on the GL thread; false when there is none to run it. */
    fun runOnGlThread(action: Runnable): Boolean

    fun isAvailable(): Boolean
}
