/*
 * Receives activity results for the onboarding permission screen, with callbackType deciding what
 * to do. Type 0 ignores its result and moves on to the consent screen. Every other type expects a
 * Boolean grant result. A denial moves on to consent at once. A grant builds a broadcast
 * PendingIntent for SleepReceiver and asks the Activity Recognition client for default sleep
 * segment updates. Navigation then happens only through HealthPermissionClickHandler type 1 once
 * that task succeeds, and this class does not navigate when the request fails or throws.
 */
package health.sleep

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController

import app.signin.DispatchSuccessListener
import app.startup.LogFailureListener

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.SleepSegmentRequest
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.brivotra.android.milestone.ui.onboarding.preset.OnboardingHealthPermissionFragment

class HealthPermissionResultCallback(
    private val fragment: OnboardingHealthPermissionFragment,
    private val callbackType: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (callbackType) {
            // Returned from the app settings screen: move on to the next screen
            0 -> {
                if (fragment.findNavController().currentDestination?.id == R.id.onboardingHealthPermissionFragment) {
                    fragment.findNavController().navigate(R.id.action_onboardingHealthPermissionFragment_to_onboardingConsentFragment, null)
                }
            }
            // ACTIVITY_RECOGNITION permission request result: subscribe to sleep segment updates when granted
            else -> {
                // The result must be a non-null Boolean, or the cast throws.
                val permissionGranted = result as Boolean
                if (!permissionGranted) {
                    if (fragment.findNavController().currentDestination?.id == R.id.onboardingHealthPermissionFragment) {
                        fragment.findNavController().navigate(R.id.action_onboardingHealthPermissionFragment_to_onboardingConsentFragment, null)
                    }
                } else {
                    val sleepIntent = Intent(fragment.mContext, SleepReceiver::class.java)
                    val pendingIntent: PendingIntent
                    // From API 31 a PendingIntent must state whether it is mutable. FLAG_MUTABLE
                    // lets the sender add the sleep event extras to the delivered intent.
                    if (Build.VERSION.SDK_INT >= 31) {
                        pendingIntent = PendingIntent.getBroadcast(fragment.mContext, 0, sleepIntent, PendingIntent.FLAG_MUTABLE)
                    } else {
                        // Request code 0 and the same intent are used on both paths, so repeated
                        // grants resolve to the same PendingIntent. On older APIs
                        // FLAG_UPDATE_CURRENT refreshes its extras instead of creating a new one.
                        pendingIntent = PendingIntent.getBroadcast(fragment.mContext, 0, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    // requestSleepSegmentUpdates can throw SecurityException when the permission
                    // is not actually held at call time. Only that exception is caught here; any
                    // other exception still propagates.
                    try {
                        val task = ActivityRecognition.getClient(fragment.mContext)
                            .requestSleepSegmentUpdates(
                                pendingIntent,
                                SleepSegmentRequest.getDefaultSleepSegmentRequest()
                            )
                        // The type 1 handler, which only navigates to consent, is given to
                        // DispatchSuccessListener with code 9. Failures go to LogFailureListener
                        // with code 17 and leave the screen where it is.
                        task.addOnSuccessListener(DispatchSuccessListener(HealthPermissionClickHandler(fragment, 1), 9))
                            .addOnFailureListener(LogFailureListener(17))
                    } catch (se: SecurityException) {
                        Log.e("securityException", se.message.toString())
                    }
                }

            }
        }
    }
}
