package r5

import android.content.Context

/** The anonymous id of this app install that app events are sent with. */
object m_2 {
    private const val PREFERENCES = "com.facebook.sdk.appEventPreferences"
    private const val KEY = "anonymousAppDeviceGUID"

    /**
     * The id, made once ("XZ" and a random UUID) and kept in the app-event preferences; later calls
     * give the same id.
     */
    @JvmStatic
    fun g(context: Context): String {
        com.facebook.appevents.j.e?.let { return it }
        synchronized(com.facebook.appevents.j.c()) {
            com.facebook.appevents.j.e?.let { return it }
            val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            var id = prefs.getString(KEY, null)
            if (id == null) {
                id = "XZ" + java.util.UUID.randomUUID().toString()
                prefs.edit().putString(KEY, id).apply()
            }
            com.facebook.appevents.j.e = id
            return id
        }
    }
}
