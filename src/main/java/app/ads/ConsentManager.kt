package app.ads

import android.content.Context
import app.tasks.DelayedTask
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        val lock = DelayedTask(14)

        // Volatile makes a write to instance visible to other threads at once.
        @Volatile
        var instance: ConsentManager? = null

    }
}
