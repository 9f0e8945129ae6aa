/*
 * Routes each result to one branch chosen by callCode (0 to 9; any other value falls to the last
 * branch), so one class serves many launchers and each instance has to be built with the code that
 * matches the request it listens to. The branches read and change the fragment's shared state: its
 * permission dialog, the today adapter on historyList, several SharedPreferences files and
 * coroutines in lifecycleScope. The result is cast as each branch needs: a Boolean for 6 and the
 * default branch, a map of String to Boolean for 8, and it is ignored elsewhere. The location
 * branches split at API 29, where the code switches from checking fine and coarse to checking
 * background location.
 */
package selvelin

import app.milestone.ui2.FeedAdapter
import alarm.AppUtils
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import appops.AppOpsHelper
import com.facebook.internal.m0_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import app.ui.binding.ButtonBarBindingBase
import ui.widget.BottomSheetHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.content.pm.PackageManager

/** Handles the results of the fragment's activity and permission requests; [callCode] selects the request. */
class SelveLinResultCallback(
    private val fragment: SelveLinFragment,
    private val callCode: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (callCode) {
            0 -> {
                // Below API 29 both coarse and fine must be granted; from 29 on only background
                // location is checked, so a device with foreground location alone does nothing
                // here.
                if (Build.VERSION.SDK_INT < 29) {
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            fragment.updateLocationSetting()
                            fragment.onLocationPermissionGranted()
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        fragment.updateLocationSetting()
                        fragment.onLocationPermissionGranted()
                    }
                }
            }
            // Same permission gate as case 0, but it only resumes the pending location request
            // instead of updating the setting and reporting the grant.
            1 -> {
                if (Build.VERSION.SDK_INT < 29) {
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            fragment.continueLocationRequest()
                        }
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        fragment.continueLocationRequest()
                    }
                }
            }
            2 -> {
                fragment.lifecycleScope.launch {
                    try {
                        // The scope is tied to the fragment's lifecycle, and the catch covers
                        // exceptions thrown by the refresh itself.
                        fragment.refreshSelveLin()
                    } catch (e: Exception) {
                        MiscUtils.logExceptionMessage("refreshDataError", e)
                    }
                }
            }
            3 -> {
                // On API 29 and later the mode comes from AppOpsHelper; earlier versions ask
                // AppOpsManager directly with the usage-stats op name.
                val manager = fragment.mContext.getSystemService("appops") as AppOpsManager
                val mode: Int
                if (Build.VERSION.SDK_INT >= 29) {
                    val myUid = Process.myUid()
                    mode = AppOpsHelper.checkOpNoThrow(manager, myUid, fragment.mContext.packageName)
                } else {
                    val myUid = Process.myUid()
                    mode = manager.checkOpNoThrow("android:get_usage_stats", myUid, fragment.mContext.packageName)
                }
                // Usage access granted: rebuild the list of today's entries
                if (mode == 0) {
                    fragment.permissionDialog.dismiss()
                    // A new FeedAdapter is set on historyList and then fed a copy of the view
                    // model's history, so the list reflects the history at this moment; the dialog
                    // is dismissed on both outcomes.
                    val feedAdapter = FeedAdapter(fragment)
                    fragment.adapterForToday = feedAdapter
                    fragment.binding.historyList.adapter = feedAdapter
                    fragment.adapterForToday.submitList(fragment.viewModel.history.toList())
                } else {
                    fragment.permissionDialog.dismiss()
                }
            }
            4 -> {
                val dialog = BottomSheetHolder(fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                val dialogBinding = ButtonBarBindingBase.inflate(fragment.layoutInflater)
                dialog.setContentView(dialogBinding.root)
                // The signUp flag is cleared before the sheet is shown, so it is already false
                // even if the user cancels the sheet.
                val editor = fragment.tutorialSpf.edit()
                editor.putBoolean("signUp", false)
                editor.apply()
                val manager = fragment.mContext.getSystemService("notification") as NotificationManager
                // Both buttons share the same manager and dialog; the last argument (0 or 1) is
                // what tells the two listeners apart.
                dialogBinding.positiveButton.setOnClickListener(ReminderClickListener(fragment, manager, dialog, 0))
                dialogBinding.negativeButton.setOnClickListener(ReminderClickListener(fragment, manager, dialog, 1))
                dialog.setOnCancelListener(m0_2(fragment, 3))
                dialog.show()
            }
            5 -> {
                // When notifications are disabled nothing is scheduled, saved or shown, not even
                // the toast.
                if (NotificationManagerCompat.from(fragment.mContext).areNotificationsEnabled()) {
                    val bundle = Bundle()
                    fragment.analytics.logEvent("main_report_alarm_button_on_click", bundle)
                    val intent = Intent(fragment.mContext, ReminderReceiver::class.java)
                    // The same reminderRequestCode goes into both the extra and the PendingIntent
                    // request code, so each run targets the same broadcast for this receiver.
                    val code = fragment.reminderRequestCode
                    intent.putExtra("code", code)
                    intent.putExtra("type", "daily_care_reminder")
                    intent.putExtra("title", fragment.getString(R.string.app_name))
                    val broadcast: PendingIntent
                    // API 31 and later require a mutability flag, so FLAG_MUTABLE is
                    // passed; earlier versions pass FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT >= 31) {
                        broadcast = PendingIntent.getBroadcast(fragment.mContext, code, intent, PendingIntent.FLAG_MUTABLE)
                    } else {
                        broadcast = PendingIntent.getBroadcast(fragment.mContext, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    val manager = fragment.mContext.getSystemService("alarm") as AlarmManager
                    // Today at 20:00, moved to tomorrow once that time has passed
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(System.currentTimeMillis())
                    calendar.set(11, 20)
                    calendar.set(12, 0)
                    calendar.set(13, 0)
                    val now = Calendar.getInstance()
                    // The second test also covers the exact instant, so a result handled at
                    // 20:00:00 moves the alarm to tomorrow. Example: at 21:15 today's 20:00 is
                    // past and the alarm lands on tomorrow at 20:00; at 19:00 it stays today.
                    if (calendar.before(now) || now.time.time >= calendar.time.time) {
                        calendar.add(5, 1)
                    }
                    // Without the exact-alarm permission the inexact scheduler is used, so the
                    // reminder may fire later than 20:00.
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.SCHEDULE_EXACT_ALARM") != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.scheduleAlarm(calendar, manager, 0, broadcast)
                    } else {
                        AppUtils.scheduleExactAlarm(calendar, manager, 0, broadcast)
                    }
                    val editor = fragment.sharedPreferences.edit()
                    editor.putBoolean("set_daily_care_reminder", true)
                    // commit writes synchronously on this thread, so the flag is on disk before
                    // the toast appears.
                    editor.commit()
                    val context = fragment.mContext
                    Toast.makeText(context, context.getString(R.string.saved), Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                // A null or non-Boolean result throws here, before any channel or preference
                // changes.
                val enabled = result as Boolean
                val manager = fragment.mContext.getSystemService("notification") as NotificationManager
                if (!enabled) {
                    // Turning reminders off deletes the channel and stores enabled as false in the
                    // separate "reminder" preferences file.
                    manager.deleteNotificationChannel("Sting")
                    val editor = fragment.mContext.getSharedPreferences("reminder", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("enabled", false)
                    editor.commit()
                } else {
                    // The channel is created only when it is absent, so a repeated grant keeps the
                    // existing channel and whatever settings it already has.
                    if (manager.getNotificationChannel("Sting") == null) {
                        manager.createNotificationChannel(NotificationChannel("Sting", "Social", NotificationManager.IMPORTANCE_HIGH))
                    }
                    val editor = fragment.mContext.getSharedPreferences("reminder", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("enabled", true)
                    editor.commit()
                    // The reminder is set up only after enabled is saved as true, and the views
                    // are refreshed afterwards.
                    fragment.setupReminder()
                    fragment.refreshReminderViews()
                }
                // Runs on both branches, so the announcement image loads whether reminders were
                // turned on or off.
                fragment.lifecycleScope.launch { fragment.announcementImage() }
            }
            7 -> {
                // Mirrors case 3 but gates on the activity-recognition permission; on denial the
                // dialog is only dismissed and the list is left unchanged.
                if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
                    fragment.permissionDialog.dismiss()
                    val feedAdapter = FeedAdapter(fragment)
                    fragment.adapterForToday = feedAdapter
                    fragment.binding.historyList.adapter = feedAdapter
                    fragment.adapterForToday.submitList(fragment.viewModel.history.toList())
                } else {
                    fragment.permissionDialog.dismiss()
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // Any denied entry stops here; above API 29 an empty map counts as all granted.
                // Above API 29 background location is requested next; API 29 and below are
                // treated as granted at once when the map is not empty.
                if (Build.VERSION.SDK_INT > 29) {
                    if (!permissions.containsValue(false)) {
                        // Launching background location here sends its Boolean result to whichever
                        // callback that launcher was registered with, not back to this branch.
                        fragment.backgroundLocationPermissionLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION")
                    }
                } else if (permissions.isNotEmpty() && !permissions.containsValue(false)) {
                    // Only this pre-30 path dismisses the dialog; on later versions it stays open
                    // while background location is requested.
                    fragment.permissionDialog.dismiss()
                    fragment.onLocationPermissionGranted()
                }
            }
            9 -> {
                // The adapter is rebuilt before any permission check, so the list refreshes even
                // when a return below ends the method early.
                val feedAdapter = FeedAdapter(fragment)
                fragment.adapterForToday = feedAdapter
                fragment.binding.historyList.adapter = feedAdapter
                fragment.adapterForToday.submitList(fragment.viewModel.history.toList())
                val sdk = Build.VERSION.SDK_INT
                if (sdk == 29) {
                    // Fine or coarse together with background location returns early; any other
                    // combination goes on to the isFirst lookup.
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            return
                        }
                    }
                    if (fragment.locationPermissionSpf.contains("isFirst")) {
                        fragment.locationPermissionSpf.getBoolean("isFirst", true)
                    }
                } else if (sdk > 29) {
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            return
                        }
                    }
                    if (fragment.locationPermissionSpf.contains("isFirst")) {
                        fragment.locationPermissionSpf.getBoolean("isFirst", true)
                    }
                } else if (sdk < 29) {
                    // Below API 29 the lookup runs only when neither fine nor coarse is granted;
                    // if either one is granted, nothing further happens.
                    if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(fragment.mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                            if (fragment.locationPermissionSpf.contains("isFirst")) {
                                fragment.locationPermissionSpf.getBoolean("isFirst", true)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any callCode outside 0 to 9 lands here and expects a Boolean; a denial leaves
                // the permission dialog open.
                val granted = result as Boolean
                if (granted) {
                    fragment.permissionDialog.dismiss()
                    fragment.onLocationPermissionGranted()
                }
            }
        }
    }
}
