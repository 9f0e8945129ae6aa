/*
 * A one-argument callback ignores its Void argument and runs one of three success actions chosen
 * by callbackKind. Kind 0 calls h_2.A, kind 1 logs a geofence message before the same call, and
 * any other kind registers a date-change receiver.
 */
package app.geofence

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import com.facebook.appevents.h_2
import com.brivotra.android.milestone.broadcastReceiver.DateChangeReceiver
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ResultCallback(
    val context: Context,
    val callbackKind: Int
) : Lambda<Unit?>(1), Function1<Void?, Unit?> {

    override fun invoke(it: Void?) {
        when (callbackKind) {
            0 -> {
                h_2.A(context)
            }
            1 -> {
                Log.e("Geofence Success", "Geofence added successfully")
                h_2.A(context)
            }
            else -> {
                Log.e("success", "Successfully subscribed to sleep data.")
                val dateChangeReceiver = DateChangeReceiver()
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.intent.action.DATE_CHANGED")
                // Each call on this branch registers a fresh DateChangeReceiver on this context,
                // so repeated invocations add more receivers.
                context.registerReceiver(dateChangeReceiver, intentFilter)
            }
        }
    }
}
