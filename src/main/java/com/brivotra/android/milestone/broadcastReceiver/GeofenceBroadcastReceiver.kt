/*
 * Turns geofence enter and exit events into user notifications and a running record of commute and
 * stay times in the GeofencePrefs preferences. onReceive checks the GeofencingEvent and keeps only
 * enter and exit transitions. For each triggering geofence it stores a timestamp keyed by the
 * request ID and calls showNotification with a string chosen by whether the ID is homeGeofence or
 * anything else. Enter events derive a one-time commute duration from the other geofence's last
 * exit time, and exit events add the time since the matching enter to a per-day stay total. All
 * writes go through one editor that is applied after the loop, so reads inside the loop see only
 * values saved by earlier broadcasts.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import b0.k0_2
import b0.z0
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import java.time.LocalDate

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun showNotification(context: Context, title: String, text: String) {
            val intent = Intent(context, SchedulerActivity::class.java).apply {
                // NEW_TASK is required because the context here is not an activity. CLEAR_TASK
                // clears any existing task of the app, so the scheduler starts on an empty task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // From Android 12 (S) a PendingIntent must declare its mutability, so that branch
            // passes FLAG_MUTABLE, while older versions use FLAG_UPDATE_CURRENT. Request code 0 is
            // the same on every call, so all calls resolve to one shared PendingIntent.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // The channel is recreated on every call. For an ID that already exists,
            // createNotificationChannel keeps the original importance and only updates the name
            // and description.
            val channel = NotificationChannel(
                "Commuting_Notification", "Commuting_Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Notification"

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            val notificationBuilder = k0_2(context, channel.id)
            notificationBuilder.u.icon = R.drawable.milestone_2_cropped
            notificationBuilder.e(title)
            notificationBuilder.d(text)
            notificationBuilder.g = pendingIntent
            notificationBuilder.j = Notification.PRIORITY_HIGH
            notificationBuilder.f(Notification.DEFAULT_ALL)
            notificationBuilder.c(true)
            val appNotificationSettings = z0(context)

            // The notification is posted only when POST_NOTIFICATIONS is granted. Otherwise the
            // method returns without showing anything and without reporting it.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                appNotificationSettings.a(
                    "Commuting_Notification",
                    0,
                    notificationBuilder.a()
                )
            }

        }
    }

    /**
     * Both parameters are nullable. A null intent falls through and nothing happens.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // fromIntent yields null when the intent carries no geofencing data, and that case
            // also ends silently.
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            if (geofencingEvent != null) {
                // An error event has no usable transition, so it is logged by its status-code name
                // and dropped before any preference is touched.
                if (geofencingEvent.hasError()) {
                    val errorMessage =
                        GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                    Log.e("GeofenceBR",errorMessage)
                    return
                }
                // Get the transition type.
                val geofenceTransition = geofencingEvent.geofenceTransition
                // Filter only the desired transitions
                if (geofenceTransition in listOf(
                        Geofence.GEOFENCE_TRANSITION_ENTER,
                        Geofence.GEOFENCE_TRANSITION_EXIT
                    )
                ) {
                    // One event can report several geofences crossed by the same transition. Each
                    // one is handled in turn with that single transition type.
                    val triggeringGeofences = geofencingEvent.triggeringGeofences?.toList()!!
                    // Keys are built from the geofence request ID, for example homeGeofence_enter,
                    // homeGeofence_exit and homeGeofence_stay_ followed by the date. Because of
                    // this, companyGeofence_exit exists only if the other geofence was registered
                    // with the ID companyGeofence.
                    val sharedPreferences = context?.getSharedPreferences(
                        "GeofencePrefs",
                        Context.MODE_PRIVATE
                    )

                    val editor = sharedPreferences?.edit()

                    for (geofence in triggeringGeofences) {
                        val geofenceId = geofence.requestId // Get the geofence ID
                        // Enter and exit are stamped with the same epoch-millisecond clock so they
                        // can be subtracted later.
                        val currentTime = System.currentTimeMillis()

                        when (geofenceTransition) {
                            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                                // This overwrites any earlier enter time for the geofence, so a
                                // stay is measured only from the latest entry.
                                editor?.putLong("${geofenceId}_enter", currentTime)

                                // Only the exact ID homeGeofence counts as home. Every other ID
                                // takes the company branch, whatever it is called.
                                if (geofenceId == "homeGeofence") {
                                    val title = context!!.getString(R.string.gf_notification_title)
                                    val text = context.getString(R.string.gf_home_enter)
                                    showNotification(context, title, text)

                                    // The time since the last company exit becomes the trip home.
                                    // A 0L value means no such exit was ever stored, and the write
                                    // below is skipped.
                                    val goWorkTime =
                                        sharedPreferences?.getLong("companyGeofence_exit", 0L) ?: 0L
                                    // For example, a company exit at 1,000,000 ms and a home enter
                                    // at 2,800,000 ms give 1,800,000 ms, which is stored below as
                                    // 1800 seconds.
                                    val duration = currentTime - goWorkTime
                                    if (sharedPreferences != null) {
                                        // leave_work_time is written only while it is absent. The
                                        // first recorded trip is kept and later trips are ignored
                                        // until something else removes the key.
                                        if (!sharedPreferences.contains("leave_work_time")) {
                                            if (goWorkTime != 0L) {
                                                if (editor != null) {
                                                    editor.putLong(
                                                        "leave_work_time",
                                                        duration / 1000
                                                    )
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    val title = context!!.getString(R.string.gf_notification_title)
                                    val text = context.getString(R.string.gf_company_enter)
                                    showNotification(context, title, text)

                                    // This mirrors the home case: the time since the last
                                    // homeGeofence exit becomes go_to_work_time, in seconds,
                                    // written only once and only if an exit was stored.
                                    val leaveWorkTime =
                                        sharedPreferences?.getLong("homeGeofence_exit", 0L) ?: 0L
                                    val duration = currentTime - leaveWorkTime
                                    if (sharedPreferences != null) {
                                        if (!sharedPreferences.contains("go_to_work_time")) {
                                            if (leaveWorkTime != 0L) {
                                                if (editor != null) {
                                                    editor.putLong(
                                                        "go_to_work_time",
                                                        duration / 1000
                                                    )
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                                if (geofenceId == "homeGeofence") {
                                    val title = context!!.getString(R.string.gf_notification_title)
                                    val text = context.getString(R.string.gf_home_exit)
                                    showNotification(context, title, text)
                                } else {
                                    val title = context!!.getString(R.string.gf_notification_title)
                                    val text = context.getString(R.string.gf_company_exit)
                                    showNotification(context, title, text)
                                }

                                // Stays are bucketed by today's ISO date at exit time. A stay that
                                // spans midnight is credited entirely to the day of the exit.
                                val currentDate = LocalDate.now().toString()
                                editor?.putLong("${geofenceId}_exit", currentTime)

                                // -1L marks a geofence that was never entered. In that case only
                                // the exit time is stored and no stay is added.
                                val enterTime =
                                    sharedPreferences?.getLong("${geofenceId}_enter", -1L) ?: -1L

                                if (enterTime != -1L) {
                                    // The stay is in milliseconds. It is divided by 1000 before
                                    // storing, so totals are whole seconds and each stay's
                                    // remainder is dropped.
                                    val stayingTime = currentTime - enterTime

                                    // Repeat visits on the same day add up. For example, a saved
                                    // total of 600 s plus a 90,500 ms stay stores 690.
                                    if (sharedPreferences!!.contains("${geofenceId}_stay_$currentDate")) {
                                        val durationPreviously =
                                            sharedPreferences.getLong(
                                                "${geofenceId}_stay_$currentDate",
                                                0
                                            )
                                        editor?.putLong(
                                            "${geofenceId}_stay_$currentDate",
                                            durationPreviously + (stayingTime / 1000)
                                        )
                                    } else {
                                        editor?.putLong(
                                            "${geofenceId}_stay_$currentDate",
                                            stayingTime / 1000
                                        )
                                    }
                                }

                            }
                        }
                    }
                    // A single asynchronous apply persists every enter, exit, commute and stay
                    // value queued in the loop. None of them were visible to the reads above.
                    editor?.apply()
                } else {
                    // Log the unexpected transition.
                    Log.e("geofence Event", "Unknown")
                }
            }
        }
    }
}
