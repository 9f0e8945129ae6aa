/*
 * Posts a notification for an incoming message. It reads the signed-in user's record from the
 * Firestore "User" collection and attaches it to an intent that opens LanbeRaActivity, wrapped in
 * a PendingIntent. It then makes sure the "Sting" channel exists and posts the service's
 * messageTitle and messageBody with the default notification sound and a vibration. The Firestore
 * read suspends, so callers must run this in a coroutine.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import b0.j0
import b0.k0_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.service.FirebaseMessagingService
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import kotlinx.coroutines.tasks.await

internal suspend fun lanbeRaTask(service: FirebaseMessagingService) {
    val db = FirebaseFirestore.getInstance().collection("User")
    // toObject yields null when the document does not exist, so the extra may carry null.
    val authUserInfo: UserInfo? =
        db.document(FirebaseAuth.getInstance().currentUser?.uid.toString()).get()
            .await()
            .toObject(UserInfo::class.java)

    val intent = Intent(service, LanbeRaActivity::class.java)
    intent.putExtra("authUserInfo", authUserInfo)

    // From API S onward an explicit mutability flag is required. Request code 0 with the same
    // intent reuses one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest
    // user record.
    val pendingIntent =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val flag =
                PendingIntent.FLAG_UPDATE_CURRENT

            PendingIntent.getActivity(
                service,
                0,
                intent,
                flag
            )
        } else {
            val flag =
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

            PendingIntent.getActivity(
                service,
                0,
                intent,
                flag
            )
        }

    with(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {

        deleteNotificationChannel("UpdateNotification")

        if (getNotificationChannel("Sting") == null) {
            // 4 equals NotificationManager.IMPORTANCE_HIGH.
            val importance = 4
            val channel = NotificationChannel("Sting", "Social", importance)
            createNotificationChannel(channel)
        }
        // Builder fields: u is the notification, e the title, f the text, g the content intent
        val builder = k0_2(service, "Sting").apply {
            u.icon = R.drawable.phone
            e = k0_2.b(service.messageTitle)
            f = k0_2.b(service.messageBody)
            c(true)
            g = pendingIntent
            u.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            u.audioStreamType = Notification.STREAM_DEFAULT
            u.audioAttributes = j0.a(
                j0.e(
                    j0.c(
                        j0.b(),
                        AudioAttributes.CONTENT_TYPE_SONIFICATION
                    ), AudioAttributes.USAGE_NOTIFICATION
                )
            )
            // Waits 1 ms, then vibrates for 1000 ms.
            u.vibrate = longArrayOf(1, 1000)
        }
        // The millisecond time truncated to Int gives each post its own id, so earlier
        // notifications stay rather than being replaced.
        val id = System.currentTimeMillis().toInt()
        notify(id, builder.a())
    }
}
