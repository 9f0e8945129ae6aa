/*
 * Singleton callback that only logs a sleep-subscription success message and ignores its Void
 * argument.
 */
package app.geofence

import android.util.Log
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object SleepSubscriptionLogger : Lambda<Unit?>(1), Function1<Void?, Unit?> {

    override fun invoke(it: Void?) {
        Log.e("success", "Successfully subscribed to sleep data.")
    }

}
