package app.eventsender

import eventparams.ScrollOwner

import android.util.Log
import com.facebook.appevents.e_2

/**
 * Hands batches of app events to the on-device event processor. The analytics SDK is a stand-in
 * that never reaches a network, so the events are only logged on the device.
 */
object CustomEventSender {
    private const val TAG = "CustomEventSender"

    @JvmStatic
    fun send(type: ScrollOwner, applicationId: String, events: List<e_2>) {
        for (event in events) {
            Log.d(TAG, "${type.eventName} for $applicationId: ${event.f} (not sent)")
        }
    }
}
