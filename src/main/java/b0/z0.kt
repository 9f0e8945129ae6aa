package b0

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Posts notifications for the app: [b] is the system NotificationManager, [a] posts one under a
 * tag and id.
 */
class z0(context: Context) {

    @JvmField
    val b: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun a(tag: String?, id: Int, notification: Notification) {
        b.notify(tag, id, notification)
    }
}
