package b0

import android.app.NotificationManager

/** Notification-manager checks. */
object u0_2 {

    /** Whether the user lets this app post notifications. */
    @JvmStatic
    fun a(notificationManager: NotificationManager): Boolean =
        notificationManager.areNotificationsEnabled()
}
