/*
 * Routes the results of the settings screen's activity and permission launchers back into the
 * fragment. One handler is built per launcher, and its caseIndex picks the branch that casts the
 * raw result to that launcher's type. Each branch reads the current permission or
 * notification-channel state and switches the fragment's icons, backgrounds and switches between
 * green and grey looks. A branch may also dismiss the permission dialog, start a follow-up screen
 * or launcher, or install a click action. The handler keeps no state of its own: everything it
 * changes lives on the fragment, its binding, its view model or shared preferences.
 */
package app.setting

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsBundles
import app.callbacks.TaskSuccessListener
import app.callbacks2.DispatchLambda
import app.messages.ViewUtils
import app.milestone.ui.ResultCallbackListener
import app.startup.LogFailureListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.SleepSegmentRequest
import com.google.firebase.auth.GoogleAuthProvider
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.setting.SettingFragment

/** Activity result callback for [SettingFragment]; [caseIndex] selects which result is handled. */
class SettingResultHandler(
    val fragment: SettingFragment,
    val caseIndex: Int
) : ActivityResultCallback<Any?> {
    /**
     * Dispatches on the caseIndex fixed at construction. The cast at the top of each branch throws
     * ClassCastException if the handler is paired with a launcher whose contract gives another
     * type. So index and launcher must be matched where they are registered: ActivityResult for 0
     * to 6 and 9, a permission-to-granted map for 8, and Boolean for 7 and every other index.
     */
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
        0 -> run {
            result as ActivityResult
            // The sign-in outcome travels inside the ActivityResult's data intent. A cancelled or
            // failed sign-in does not fail here; it surfaces as an ApiException from getResult
            // below.
            val completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)

            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = completedTask.getResult(ApiException::class.java)
                // Only the Google ID token is passed; the null second argument is the access
                // token. The Firebase sign-in then runs asynchronously, with listeners attached
                // rather than awaited, so this branch returns before sign-in finishes.
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                fragment.auth.signInWithCredential(credential)
                    .addOnSuccessListener(ResultCallbackListener(SettingClickAction(fragment, 10), 10))
                    .addOnFailureListener(LogFailureListener(7))
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.e("fail", e.message.toString())
            }
        }
        1 -> run {
            result as ActivityResult
            val bundle = AnalyticsBundles.emptyBundle()
            // Below Android Q there is no separate background-location permission, so both coarse
            // and fine location must be granted. The return@run is what stops the deny event from
            // also being logged after an allow.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(fragment.mContext,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.mContext,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.analytics.logEvent("setting_page_allow", bundle)
                        fragment.openGeofenceSettings()
                        return@run
                    }
                }
                fragment.analytics.logEvent("setting_page_deny", bundle)
            } else {
                // From Q on, the dialog is dismissed first, and only background location decides
                // between allow and deny. Geofence settings open only when it is granted.
                fragment.permissionSettingDialog.dismiss()
                if (ContextCompat.checkSelfPermission(
                        fragment.mContext,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.analytics.logEvent("setting_page_deny", bundle)
                } else {
                    fragment.analytics.logEvent("setting_page_allow", bundle)
                    fragment.openGeofenceSettings()
                }
            }
        }
        2 -> run {
            result as ActivityResult
            // Two preference files are edited: the reminder file keeps its flag under enabled, and
            // daily_care keeps its flag under set_daily_care_reminder.
            val reminderSharedPreferences: SharedPreferences = fragment.mContext.getSharedPreferences(
                "reminder", Context.MODE_PRIVATE
            )
            val selveLinSharedPreferences = fragment.mContext.getSharedPreferences(
                "daily_care", Context.MODE_PRIVATE
            )
            val reminderEditor: SharedPreferences.Editor = reminderSharedPreferences.edit()
            val selveLinEditor: SharedPreferences.Editor = selveLinSharedPreferences.edit()

            // With permission, the switches mirror the fragment's stored reminder states, and only
            // true values are written. A disabled reminder therefore keeps whatever its file
            // already holds instead of being set to false.
            if (fragment.hasNotificationPermission()) {
                fragment.binding.autoBackup.isChecked = true
                fragment.binding.emailEnabled.isChecked = fragment.isReminderEnabled()
                fragment.binding.notificationSwitch.isChecked = fragment.isSelveLinEnabled()
                if (fragment.isSelveLinEnabled()) {
                    selveLinEditor.putBoolean("set_daily_care_reminder", true)
                }
                if (fragment.isReminderEnabled()) {
                    reminderEditor.putBoolean("enabled", true)
                }
                try {
                    val notificationManager =
                        fragment.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // If the Sting channel does not exist, the lookup yields null and reading
                    // importance throws. The catch turns that into an unchecked sound switch, the
                    // same result as a channel the user set to importance none.
                    fragment.binding.soundEnabled.isChecked = notificationManager.getNotificationChannel("Sting").importance != NotificationManager.IMPORTANCE_NONE
                } catch (e: Exception) {
                    MiscUtils.logExceptionMessage("pokeAlarmError", e)
                    fragment.binding.soundEnabled.isChecked = false
                }
            } else {
                // Without notification permission, both reminders are forced off in preferences
                // and in the view model, so observers of those values also see the loss of
                // permission.
                fragment.binding.autoBackup.isChecked = false
                // Disable reminder
                reminderEditor.putBoolean("enabled", false)
                selveLinEditor.putBoolean("set_daily_care_reminder", false)
                fragment.viewModel.reminderEnabled.value = false
                fragment.viewModel.selveLinEnabled.value = false
            }

            // Both editors are flushed whichever branch ran: apply writes in the background, while
            // commit writes synchronously on this thread.
            selveLinEditor.apply()
            reminderEditor.commit()
        }
        3 -> run {
            result as ActivityResult
            if (fragment.hasNotificationPermission()) {
                // autoBackup follows the permission alone, while the two reminder switches follow
                // the fragment's stored reminder states.
                fragment.binding.autoBackup.isChecked = true
                fragment.binding.emailEnabled.isChecked = fragment.isReminderEnabled()
                fragment.binding.notificationSwitch.isChecked = fragment.isSelveLinEnabled()
                val notificationManager =
                    fragment.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A missing channel is created with high importance and then read back, so the
                // sound switch reflects the new channel at once. An existing channel instead sends
                // the user to that channel's system settings.
                if (notificationManager.getNotificationChannel("Sting") == null) {
                    // Create the missing NotificationChannel
                    val name = "Social"
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val mChannel =
                        NotificationChannel("Sting", name, importance)
                    // Register the channel with the system.
                    val notificationManager =
                        fragment.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(mChannel)
                    try {
                        val notificationManager =
                            fragment.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        fragment.binding.soundEnabled.isChecked = notificationManager.getNotificationChannel("Sting").importance != NotificationManager.IMPORTANCE_NONE
                    } catch (e: Exception) {
                        MiscUtils.logExceptionMessage("pokeAlarmError", e)
                        fragment.binding.soundEnabled.isChecked = false
                    }
                } else {
                    val settingsIntent: Intent =
                        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            fragment.mContext.packageName
                        )
                            .putExtra(
                                Settings.EXTRA_CHANNEL_ID, "Sting"
                            )
                    // The channel settings screen opens through the fragment's usageStatsLauncher.
                    // Its result therefore goes to whichever handler that launcher was registered
                    // with, not to this branch.
                    fragment.usageStatsLauncher.launch(settingsIntent)
                }
            } else {
                // Unlike case 2, a denial here resets the view model but writes nothing to the
                // preference files.
                fragment.binding.autoBackup.isChecked = false
                fragment.viewModel.reminderEnabled.value = false
                fragment.viewModel.selveLinEnabled.value = false
            }
        }
        4 -> run {
            result as ActivityResult
            // Re-reads the Sting channel's importance with the same missing-channel fallback as
            // cases 2 and 3. For example, a channel the user set to importance none leaves the
            // sound switch off.
            try {
                val notificationManager =
                    fragment.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                fragment.binding.soundEnabled.isChecked = notificationManager.getNotificationChannel("Sting").importance != NotificationManager.IMPORTANCE_NONE
            } catch (e: Exception) {
                MiscUtils.logExceptionMessage("pokeAlarmError", e)
                fragment.binding.soundEnabled.isChecked = false
            }
        }
        5 -> run {
            result as ActivityResult
            // The returned ActivityResult itself is ignored; the activity recognition permission
            // is queried afresh. The dialog is dismissed whether the permission was granted or
            // not.
            if (ContextCompat.checkSelfPermission(
                    fragment.mContext,
                    android.Manifest.permission.ACTIVITY_RECOGNITION
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                fragment.binding.driveStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.green_circle_shadow
                    )
                )
                fragment.binding.signupDrive.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.green_circle)
                fragment.binding.feedbackIcon.visibility = View.GONE
                fragment.permissionSettingDialog.dismiss()
            } else {
                fragment.binding.driveStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.grey_circle_shadow
                    )
                )
                fragment.binding.signupDrive.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
                fragment.binding.feedbackIcon.visibility = View.VISIBLE
                fragment.permissionSettingDialog.dismiss()
            }
        }
        6 -> run {
            result as ActivityResult
            // Usage stats access is also checked afresh. When it is granted, signOutContainer gets
            // NoopClickAction.SECOND as its click action; on denial its existing action is left
            // unchanged.
            if (fragment.hasUsageStatsPermission()) {
                fragment.binding.signOutArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.green_circle_shadow2
                    )
                )
                fragment.binding.signOutLayout.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.green_circle2)
                fragment.binding.rateIcon.visibility = View.GONE
                fragment.permissionSettingDialog.dismiss()
                ViewUtils.setClickAction(fragment.binding.signOutContainer,
                    NoopClickAction.SECOND
                )

            } else {
                fragment.binding.rateIcon.visibility = View.VISIBLE
                fragment.binding.signOutArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.grey_circle_shadow2
                    )
                )
                fragment.binding.signOutLayout.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
                fragment.permissionSettingDialog.dismiss()
            }
        }
        7 -> run {
            // The result is the Boolean from a single permission request. Each outcome installs a
            // different SettingClickAction on driveStatusLayout, 18 on denial and 19 on grant,
            // replacing whatever action was there before.
            val isGranted = result as Boolean
            if (!isGranted) {
                fragment.binding.driveStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.grey_circle_shadow
                    )
                )
                fragment.binding.signupDrive.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
                fragment.binding.feedbackIcon.visibility = View.VISIBLE
                ViewUtils.setClickAction(fragment.binding.driveStatusLayout,
                    SettingClickAction(fragment, 18)
                )
            } else {
                // Unlike the denial path, the dialog is dismissed only when the permission was
                // granted.
                fragment.permissionSettingDialog.dismiss()
                fragment.binding.driveStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.green_circle_shadow
                    )
                )
                fragment.binding.signupDrive.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.green_circle)
                fragment.binding.feedbackIcon.visibility = View.GONE
                ViewUtils.setClickAction(fragment.binding.driveStatusLayout,
                    SettingClickAction(fragment, 19)
                )
                // Sleep segment events are delivered as broadcasts to SleepReceiver through this
                // PendingIntent. It always uses request code 0, so repeated grants resolve to the
                // same PendingIntent identity.
                val intent = Intent(fragment.mContext, SleepReceiver::class.java)

                val pendingIntent: PendingIntent
                // Android 12 and later require every PendingIntent to state its mutability, and
                // FLAG_MUTABLE is chosen there. Older versions use FLAG_UPDATE_CURRENT, which
                // replaces the extras of an existing matching PendingIntent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // PendingIntent.FLAG_MUTABLE Use this for Android Version 12+
                    pendingIntent =
                        PendingIntent.getBroadcast(
                            fragment.mContext,
                            0,
                            intent,
                            PendingIntent.FLAG_MUTABLE
                        )
                } else {
                    pendingIntent =
                        PendingIntent.getBroadcast(fragment.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                // Both toasts are built before the request, but neither is shown here.
                // toastSuccess is shown by the second success listener, and toast is handed to the
                // first one.
                val message = fragment.mContext.getString(R.string.turned_on_sleep_recognition)
                val duration = Toast.LENGTH_SHORT
                val toast = Toast.makeText(fragment.mContext, message, duration)
                val toastSuccess = Toast.makeText(
                    fragment.mContext,
                    fragment.mContext.getString(R.string.successfully_turned_on_sleep_recognition),
                    Toast.LENGTH_SHORT
                )
                // requestSleepSegmentUpdates throws SecurityException synchronously if the
                // activity recognition permission is not held at call time; that case is only
                // logged. Asynchronous failures of the returned task go to the failure listener
                // instead.
                try {
                    ActivityRecognition.getClient(fragment.requireActivity())
                        .requestSleepSegmentUpdates(
                            pendingIntent,
                            SleepSegmentRequest.getDefaultSleepSegmentRequest()
                        )
                        .addOnSuccessListener(TaskSuccessListener(
                            DispatchLambda(toast, 12), 11))
                        .addOnSuccessListener { toastSuccess.show() }
                        .addOnFailureListener(LogFailureListener(8))
                } catch (securityException: SecurityException) {
                    Log.e("securityException", securityException.message.toString())
                }
                // The success toast appears only after the request task succeeds. The toast
                // passed to the first success listener is shown separately.
            }
        }
        8 -> run {
            // The result maps each permission name to its grant result from a multiple-permission
            // request. containsValue(false) means at least one permission was denied, so an empty
            // map counts as all granted.
            result as Map<String, Boolean>
            fragment.permissionSettingDialog.dismiss()
            // Above Q, a full grant leads to a second request for background location through
            // signInLauncher, and the drive row's icons are left untouched here. Any denial greys
            // the drive row.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (!result.containsValue(false)) {
                    fragment.signInLauncher.launch(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                } else {
                    fragment.binding.aboutIcon.visibility = View.VISIBLE
                    fragment.binding.driveArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.grey_circle_shadow3
                        )
                    )
                    fragment.binding.driveContainer.background =
                        ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
                }
            } else {
                // At Q and below, a full grant is enough: the row turns green, geofence settings
                // open and driveLayout gets NoopClickAction.FIRST.
                if (!result.containsValue(false)) {
                    fragment.binding.driveArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.green_circle_shadow3
                        )
                    )
                    fragment.binding.driveContainer.background =
                        ContextCompat.getDrawable(fragment.mContext, R.drawable.green_circle3)
                    fragment.binding.aboutIcon.visibility = View.GONE
                    fragment.openGeofenceSettings()
                    ViewUtils.setClickAction(fragment.binding.driveLayout,
                        NoopClickAction.FIRST
                    )
                } else {
                    fragment.binding.aboutIcon.visibility = View.VISIBLE
                    fragment.binding.driveArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.mContext,
                            R.drawable.grey_circle_shadow3
                        )
                    )
                    fragment.binding.driveContainer.background =
                        ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
                }

            }
        }
        9 -> run {
            result as ActivityResult
            // Delegates entirely to the fragment; the returned ActivityResult is not inspected.
            fragment.updateLocationUi()
        }
        else -> run {
            // Any caseIndex outside 0 to 9, negative ones included, lands here with a single
            // Boolean permission result. On grant it matches the all-granted path of case 8 at Q
            // and below, except that driveLayout gets SettingClickAction 17. On denial nothing is
            // dismissed and no click action changes.
            val isGranted = result as Boolean
            if (isGranted) {
                fragment.binding.driveArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.green_circle_shadow3
                    )
                )
                fragment.binding.driveContainer.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.green_circle3)
                fragment.binding.aboutIcon.visibility = View.GONE
                fragment.openGeofenceSettings()
                ViewUtils.setClickAction(fragment.binding.driveLayout,
                    SettingClickAction(fragment, 17)
                )
            } else {
                fragment.binding.aboutIcon.visibility = View.VISIBLE
                fragment.binding.driveArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.mContext,
                        R.drawable.grey_circle_shadow3
                    )
                )
                fragment.binding.driveContainer.background =
                    ContextCompat.getDrawable(fragment.mContext, R.drawable.grey_circle)
            }
        }
        }
    }
}
