package com.google.firebase.firestore.remote

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The app's success listener for tasks whose result is not read; [kind] names the task, as
 * LogFailureListener does for the failures of the same tasks: 7 a chat item saved to Firestore,
 * 8 the sleep-segment subscription, 9 geofences removed.
 */
class g_2(private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> Log.d("saveChat", "Chat item saved.")
            8 -> Log.e("success", "Successfully subscribed to sleep data.")
            9 -> Log.d("Geofences", "Geofences removed.")
        }
    }
}
