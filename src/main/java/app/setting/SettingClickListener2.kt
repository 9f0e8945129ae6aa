/*
 * Dispatches clicks from the settings screen. Each SettingClickListener2 holds the SettingFragment
 * and an integer kind, and onClick switches on kind to run a single action. Every action reads
 * state from the fragment: context, Firebase auth, analytics, Firestore, navigation controller,
 * view binding and helper methods. The listener should therefore only fire while the fragment is
 * attached, because requireActivity and findNavController throw otherwise. Actions open activities
 * and web pages, navigate, toggle Firestore profile flags, schedule or cancel the daily reminder,
 * and run a sign-out sequence that stops the timer and reminders before returning to sign-up.
 */
package app.setting

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import app.callback.DialogDismissClickListener
import ad.ClickDispatcher
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.ReminderInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.setting.SettingFragment
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import java.time.LocalDate

/**
 * One instance is created per button; kind alone decides what that button does, so the same kind
 * value must not be reused for a different button.
 */
class SettingClickListener2(
    val fragment: SettingFragment,
    val kind: Int
) : View.OnClickListener {

    /**
     * Any kind outside 0 to 28 falls through to the else branch, which opens the app's
     * notification settings.
     */
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                // import external calendar events
                val data = Bundle().apply {
                    // When nobody is signed in, the safe call yields null and toString turns it
                    // into the string "null", so the event still carries both keys.
                    putString("uid", fragment.auth.currentUser?.uid.toString())
                    putString("email", fragment.auth.currentUser?.email.toString())
                }

                // The event is logged before the activity starts, so it is recorded even if the
                // launch fails.
                fragment.analytics.logEvent("setting_sync_click", data)

                val importCalenderIntent = Intent(
                    fragment.mContext,
                    ImportExternalCalendarActivity::class.java
                )

                importCalenderIntent.putExtra("", "")

                fragment.startActivity(importCalenderIntent)

            }

            1 -> {
                val data = Bundle().apply {
                    putString("uid", fragment.auth.currentUser?.uid.toString())
                    putString("email", fragment.auth.currentUser?.email.toString())
                }

                // Uses the same uid/email bundle shape as case 0, under a different event name.
                fragment.analytics.logEvent("setting_translation_button_click", data)

                fragment.startActivity(
                    Intent(
                        fragment.mContext,
                        TranslateActivity::class.java
                    )
                )
            }

            2 -> {

                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.privacy_policy_url))
                // ACTION_VIEW on an https URL from resources lets the system pick a browser; cases
                // 6, 11, 12, 14, 15, 16 and 17 follow the same pattern.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))

            }

            3 -> {

                try {
                    // The market scheme is resolved by an installed store app; without one,
                    // startActivity throws ActivityNotFoundException.
                    val intent =
                        Intent(Intent.ACTION_VIEW).apply {
                            data =
                                Uri.parse("market://details?id=" + fragment.mContext.packageName)
                        }

                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {

                    // The failure is only logged, so the tap has no visible effect on devices
                    // without a store app.
                    Log.e("activityFoundException", e.message.toString())
                }
            }


            4 -> {

                // Both navigation cases rely on the setting destination being current, since the
                // action ids start from navigation_setting.
                fragment.findNavController()
                    .navigate(R.id.action_navigation_setting_to_licenseFragment)
            }

            5 -> {

                fragment.findNavController()
                    .navigate(R.id.action_navigation_setting_to_infoFragment)
            }

            6 -> {

                // terms of service

                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.terms_of_service_url))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))


            }

            7 -> {

                // Shows the open-source license list provided by the Play services oss-licenses
                // library.
                fragment.startActivity(
                    Intent(
                        fragment.mContext,
                        OssLicensesMenuActivity::class.java
                    )
                )
            }

            8 -> {

                // 프라이버시 옵션 표시

                // the consent manager has to be set up before the form is shown
                fragment.googleMobileAdsConsentManager

                // The completion callback is empty, so whether the form was shown or failed is
                // ignored.
                UserMessagingPlatform.showPrivacyOptionsForm(
                    fragment.requireActivity()
                ) { }
            }

            9 -> {

                // 백그라운드 서비스 중단 & fcm 토큰 remove
                FirebaseMessaging.getInstance().deleteToken()

                // The preferences file is named by today's ISO date string, so only today's stored
                // current_timer entry is removed; files from earlier days are left untouched.
                val manager =
                    fragment.requireActivity()
                        .getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)

                val edit = manager.edit()

                edit.remove("current_timer")

                edit.apply()

                val userDocument =
                    fragment.firestore.collection("User")
                // A null uid becomes the document id "null" through toString, so the update then
                // targets that document.
                userDocument.document(
                    fragment.auth.uid.toString()
                ).update("fcmToken", "")

                val serviceIntent = Intent(
                    fragment.mContext,
                    TimerService::class.java
                )

                // The STOP state tells TimerService to shut down; it is delivered through
                // startForegroundService, which needs Build 26 or later.
                serviceIntent.putExtra("state", "STOP")
                fragment.mContext.startForegroundService(serviceIntent)

                val sharedPreferences =
                    fragment.mContext.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)
                val alarmManager = fragment.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val gson = GsonBuilder().create()

                val intent = Intent(fragment.mContext, ReminderReceiver::class.java)

                // Every entry in reminder_code is treated as one scheduled reminder whose value is
                // a ReminderInfo JSON string; blank values are skipped.
                sharedPreferences?.all?.let { all ->
                    for ((k, v) in all) {

                        if (v.toString().isNotBlank()) {
                            val code = if (v.toString()
                                    .isBlank()
                            ) System.currentTimeMillis().toInt() else {
                                // 코드 얻어오기

                                when {

                                    v == null -> {
                                        0
                                    }

                                    v.toString()
                                        .isNotBlank() -> {
                                        // The code stored inside the JSON becomes the
                                        // PendingIntent request code, so it must equal the code
                                        // used when the reminder was scheduled.
                                        val reminderInfo = gson.fromJson(v.toString(), ReminderInfo::class.java)

                                        reminderInfo.code
                                    }

                                    else -> System.currentTimeMillis()
                                        .toInt()
                                }
                            }

                            // get pending Intent
                            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // AlarmManager.cancel matches on request code plus an intent equal
                                // by action, data, type, component and categories; this intent
                                // names only ReminderReceiver, so scheduling must have used the
                                // same bare intent for the cancel to hit.
                                PendingIntent.getBroadcast(
                                    fragment.mContext,
                                    code,
                                    intent,
                                    PendingIntent.FLAG_MUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    fragment.mContext,
                                    code,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }

                            alarmManager.cancel(pendingIntent)
                        }
                    }
                }

                // Sign-out runs after the token, timer and alarm cleanup because the Firestore
                // update above uses auth.uid, which is gone once signed out.
                fragment.auth.signOut()

                val intent1 = Intent(fragment.mContext, SignUpActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot return to the signed-in screens.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // The current activity is finished before sign-up starts; the fragment is still
                // attached at this point, so startActivity on the next line can still run.
                fragment.requireActivity().finish()
                fragment.startActivity(intent1)
            }

            10 -> {

                // Anonymous users are sent to sign-up instead of bookmarks; a signed-out user has
                // a null currentUser, so the comparison is false and they navigate to bookmarks.
                if (fragment.auth.currentUser?.isAnonymous == true) {

                    fragment.openSignUp()
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_navigation_setting_to_bookmarkFragment)
                }
            }

            11 -> {

                // Korean variant of the privacy policy page; case 12 does the same for the terms
                // of service.
                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.privacy_policy_url_ko))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))

            }

            12 -> {

                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.terms_of_service_url_ko))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))

            }

            13 -> {
                // send suggestion Email

                val emailAddresses = arrayOf(fragment.getString(R.string.support_email))

                // ACTION_SENDTO with a bare mailto URI limits the chooser to email apps, while the
                // recipient comes from EXTRA_EMAIL.
                val sendEmail = Intent(Intent.ACTION_SENDTO)

                sendEmail.type = "text/plain"

                sendEmail.data = Uri.parse("mailto:")

                sendEmail.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
                sendEmail.putExtra(
                    Intent.EXTRA_SUBJECT,
                    fragment.getString(R.string.suggestion_email_title)
                )
                // The literal tokens android_version, app_version and user_id inside the template
                // are replaced with the OS release string, the text currently shown in
                // languageValueText, and the session's current user id.
                sendEmail.putExtra(
                    Intent.EXTRA_TEXT,
                    fragment.getString(R.string.suggestion_email_des).replace(
                        "android_version",
                        Build.VERSION.RELEASE.toString()
                    ).replace("app_version", fragment.binding.languageValueText.text.toString()).replace(
                        "user_id",
                        fragment.viewModel.userSession.currentUserId().toString()
                    )
                )

                // A chooser is forced so the user picks the email app on each tap rather than a
                // stored default.
                fragment.startActivity(
                    Intent.createChooser(
                        sendEmail,
                        fragment.getString(R.string.choose_email_app)
                    )
                )
            }

            14 -> {

                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.instagram_url))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))

            }

            15 -> {

                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.springDevUrl))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))

            }
            16 -> {

                val uri =
                    Uri.parse("https://feedback.example/board")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            17 -> {
                // open calendar page
                val uri =
                    Uri.parse(fragment.mContext.getString(R.string.calendar_url))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            18 -> {

                // delete user account
                val deleteAccountDialog = fragment.layoutInflater.inflate(
                    R.layout.dialog_enable_delete_account,
                    null
                )

                // The inflated layout provides its own content and the two buttons; the builder
                // only wraps it in an AlertDialog.
                val dialogBuilder = MaterialAlertDialogBuilder(fragment.mContext)

                dialogBuilder.setView(deleteAccountDialog)

                val deleteAccountAlert = dialogBuilder.create()

                // window can be null before show, hence the safe calls; the transparent background
                // lets the custom layout's own shape show without the default dialog frame.
                deleteAccountAlert.window?.setGravity(Gravity.CENTER)

                deleteAccountAlert.window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )

                deleteAccountAlert.window?.requestFeature(
                    Window.FEATURE_NO_TITLE
                )
                val dialogCancel =
                    deleteAccountDialog.findViewById<AppCompatButton>(R.id.delete_account_cancel)
                val dialogConfirm =
                    deleteAccountDialog.findViewById<AppCompatButton>(R.id.delete_account_confirm)


                // Cancel and confirm are wired before show so both work from the first frame;
                // confirm passes the dialog and fragment on to ClickDispatcher.
                dialogCancel.setOnClickListener(DialogDismissClickListener(deleteAccountAlert, 1))
                dialogConfirm.setOnClickListener(
                    ClickDispatcher(
                        3,
                        deleteAccountAlert,
                        fragment
                    )
                )

                deleteAccountAlert.show()
            }

            19 -> {

                // Cases 19, 20 and 21 run the same branch as case 10: sign-up for anonymous users,
                // bookmarks for everyone else.
                if (fragment.auth.currentUser?.isAnonymous == true) {
                    fragment.openSignUp()
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_navigation_setting_to_bookmarkFragment)
                }

            }

            20 -> {

                if (fragment.auth.currentUser?.isAnonymous == true) {
                    fragment.openSignUp()
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_navigation_setting_to_bookmarkFragment)
                }
            }

            21 -> {

                if (fragment.auth.currentUser?.isAnonymous == true) {
                    fragment.openSignUp()
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_navigation_setting_to_bookmarkFragment)
                }

            }
            22 -> {
                fragment.findNavController().navigate(R.id.action_navigation_setting_to_theme_fragment)
            }
            23 -> {
                // 23 and 24 write socialInfo.enabled on User and profileOpen on ActiveUsers; the
                // two writes are separate, so one can succeed while the other fails.
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .update("socialInfo.enabled", true)

                fragment.firestore.collection("ActiveUsers").document(fragment.auth.currentUser?.uid.toString())
                    .update("profileOpen", true)
            }
            24 -> {

                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .update("socialInfo.enabled", false)

                fragment.firestore.collection("ActiveUsers").document(fragment.auth.currentUser?.uid.toString())
                    .update("profileOpen", false)

            }
            25 -> {

                val preference = fragment.mContext.getSharedPreferences("daily_care", Context.MODE_PRIVATE)

                val edit = preference.edit()

                // The stored display time and enabled flag are saved before scheduling, so the
                // settings UI reflects the reminder even before the alarm is registered.
                edit.putString("daily_care_reminder_time", "PM 08:00")
                edit.putBoolean("set_daily_care_reminder", true)

                edit.apply()

                // Uses fragment.requestCodeStart as the request code; case 26 cancels with the
                // same code, which is what lets the cancel match this alarm.
                fragment.scheduleReminder(8, fragment.requestCodeStart, preference, "daily_care_reminder")
            }
            26 -> {

                val preference = fragment.mContext.getSharedPreferences("daily_care", Context.MODE_PRIVATE)

                val edit = preference.edit()

                // Only the flag is turned off; the stored reminder time stays, so re-enabling
                // through case 25 overwrites it with its fixed value anyway.
                edit.putBoolean("set_daily_care_reminder", false)
                edit.apply()

                val alarmManager = fragment.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(fragment.mContext, ReminderReceiver::class.java)

                fragment.cancelAlarm(fragment.requestCodeStart, intent, alarmManager)
            }

            27 -> {
                // 27 and 28 write socialInfo.profileOpen on User but set the same ActiveUsers
                // profileOpen field as 23 and 24, so whichever ran last decides that field.
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .update("socialInfo.profileOpen", true)

                fragment.firestore.collection("ActiveUsers").document(fragment.auth.currentUser?.uid.toString())
                    .update("profileOpen", true)
            }

            28 -> {
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                    .update("socialInfo.profileOpen", false)

                fragment.firestore.collection("ActiveUsers").document(fragment.auth.currentUser?.uid.toString())
                    .update("profileOpen", false)
            }

            else -> {
                // open the app's notification settings

                val notificationIntent =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.mContext.packageName)

                // The notification settings screen is started through the fragment's
                // locationPermissionLauncher, so whatever result callback that launcher has runs
                // when the user returns.
                fragment.locationPermissionLauncher.launch(notificationIntent)
            }
        }
    }
}
