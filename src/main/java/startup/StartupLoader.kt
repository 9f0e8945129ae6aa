package startup

import com.facebook.internal.z_2
import com.facebook.t_2

/**
 * Reads the stored app settings once at start, off the main thread (ReportTask kind 27), so the
 * code that needs them later finds them in [settings].
 */
object StartupLoader {
    /** The stored settings of the app, or null when none are stored. */
    @Volatile
    @JvmStatic
    var settings: z_2.Settings? = null
        private set

    @JvmStatic
    fun load() {
        settings = z_2.h(t_2.b(), false)
    }
}
