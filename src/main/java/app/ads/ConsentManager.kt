package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        val lock = Any()

        // Volatile makes a write to instance visible to other threads at once.
        @Volatile
        var instance: ConsentManager? = null

        /** The one manager of the app, made on first use from the application context. */
        @JvmStatic
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(lock) {
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
