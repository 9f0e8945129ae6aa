package analytics2

import android.content.Context
import android.content.SharedPreferences

/**
 * The log level the SDK code stored for itself ([persistedLogLevel], null when none was stored);
 * a stored level wins over one set later without force. [instance] is null until [init] runs.
 */
class LogSettings private constructor(private val prefs: SharedPreferences) {
    val persistedLogLevel: String?
        get() = prefs.getString(KEY_LOG_LEVEL, null)

    /** Stores [level] (null removes it). */
    fun saveLogLevel(level: String?) {
        prefs.edit().apply { if (level == null) remove(KEY_LOG_LEVEL) else putString(KEY_LOG_LEVEL, level) }.apply()
    }

    companion object {
        private const val PREFS_NAME = "sdk_log_settings"
        private const val KEY_LOG_LEVEL = "log_level"

        @JvmStatic
        @Volatile
        var instance: LogSettings? = null
            private set

        @JvmStatic
        fun init(context: Context): LogSettings =
            instance ?: synchronized(this) {
                instance ?: LogSettings(
                    context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE),
                ).also { instance = it }
            }
    }
}
