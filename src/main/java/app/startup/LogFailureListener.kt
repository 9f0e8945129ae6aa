/*
 * Logs a failed Task's exception with the tag and message picked by caseIndex. Case 1 goes to
 * Crashlytics and case 18 to MiscUtils instead of Logcat. Several indexes share the same output,
 * and any index outside 0 to 21 falls through to the "daily_stamp" message.
 */
package app.startup

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogFailureListener(private val caseIndex: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (caseIndex) {
            0 -> {
                // The message and the cause are turned into text with toString, so a missing one
                // is logged as the string "null" rather than skipped.
                Log.e("fail", e.message.toString())
                Log.e("anonymousFail", e.cause?.message.toString())
            }
            // recordException reports the exception to Crashlytics as non-fatal, and nothing is
            // written to Logcat for this case.
            1 -> FirebaseCrashlytics.getInstance().recordException(e)
            2 -> {
                Log.e("message", e.message.toString())
                Log.e("cause", e.cause?.message.toString())
            }
            3 -> {
                Log.e("fail", "Exception when subscribing to sleep data: " + e.message)
            }
            4 -> {
                // Passing e as the third argument makes Log.e print the stack trace as well as the
                // message.
                Log.e("Geofence Fail", "Failed to add Geofence", e)
                Log.e("message", e.message.toString())
                Log.e("cause", e.cause?.message.toString())
            }
            5 -> {
                Log.e("fail", "Exception when subscribing to sleep data: " + e.message)
            }
            6 -> Log.e("moreAcUserList", e.message.toString())
            7 -> Log.e("google fail", e.message.toString())
            8 -> Log.e("fail", "Exception when subscribing to sleep data: " + e.message)
            9 -> Log.e("faceBook fail", e.message.toString())
            10 -> Log.e("fail", e.message.toString())
            11 -> Log.e("error", e.message.toString())
            12 -> {
                Log.e("linkFailExceptionMsg", e.message.toString())
                Log.e("linkFailExceptionCause", e.cause?.message.toString())
            }
            13, 14, 15 -> Log.e("guestSendEmailFail", e.message.toString())
            16 -> Log.e("sendEmailFail", e.message.toString())
            17 -> Log.e("fail", "Exception when subscribing to sleep data: " + e.message)
            18 -> com.brivotra.android.milestone.model.firebase.MiscUtils.logExceptionMessage("saveChat Fail", e)
            19 -> Log.e("fail", "Exception when subscribing to sleep data: " + e.message)
            20 -> Log.e("currentLocationFail", e.message.toString())
            21 -> Log.e("Geofences", "Failed to remove geofences", e)
            else -> Log.e("daily_stamp", "Error getting documents: " + e)
        }
    }
}
