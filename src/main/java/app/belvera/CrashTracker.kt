/*
 * Remembers objects that hit exceptions, without keeping them alive, and sends a crash report.
 * While disabled nothing happens; when enabled the object is recorded, and the exception is logged
 * and reported only if k0_2.c() returns true.
 */
package app.belvera

import app.dispatch3.ReportSource
import app.errors.ErrorLogger
import app.messages.ViewUtils
import com.facebook.k0_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracks objects that have crashed due to exceptions.
 */
object CrashTracker {
    /**
     * Backed by WeakHashMap, so membership does not prevent garbage collection.
     */
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    var enabled: Boolean = false
    fun reportCrash(o: Any, e: Throwable) {
        if (!enabled) return
        trackedObjects.add(o)
        // Report the crash
        if (!k0_2.c()) {
            return
        }
        ErrorLogger.recordException(e)
        ViewUtils.buildReport(e, ReportSource.CrashShield).send()
    }

    fun isTracked(o: Any): Boolean {
        return trackedObjects.contains(o)
    }
}
