package b0

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Notification builder in the shortened form the reminder, geofence and social-message code uses:
 * [u] is the notification whose icon, sound and vibration the caller sets directly, [e] the title,
 * [f] the text, [g] the content intent and [j] the priority. [a] builds the notification through
 * NotificationCompat.Builder on the channel given at construction.
 */
class k0_2(private val context: Context, private val channelId: String) {

    @JvmField
    val u: Notification = Notification()

    @JvmField
    var e: CharSequence? = null

    @JvmField
    var f: CharSequence? = null

    @JvmField
    var g: PendingIntent? = null

    @JvmField
    var j: Int = NotificationCompat.PRIORITY_DEFAULT

    private var autoCancel = false

    /** Sets whether a tap on the notification dismisses it. */
    fun c(autoCancel: Boolean): k0_2 {
        this.autoCancel = autoCancel
        return this
    }

    /** Sets the text. */
    fun d(text: CharSequence?): k0_2 {
        f = b(text)
        return this
    }

    /** Sets the title. */
    fun e(title: CharSequence?): k0_2 {
        e = b(title)
        return this
    }

    /** Sets the default sound, vibration and lights flags (Notification.DEFAULT_*). */
    fun f(defaults: Int): k0_2 {
        u.defaults = defaults
        if (defaults and Notification.DEFAULT_LIGHTS != 0) {
            u.flags = u.flags or Notification.FLAG_SHOW_LIGHTS
        }
        return this
    }

    /** Builds the notification. */
    fun a(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setWhen(u.`when`)
            .setSmallIcon(u.icon)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setPriority(j)
            .setAutoCancel(autoCancel)
            .setDefaults(u.defaults)
        u.sound?.let { builder.setSound(it, u.audioStreamType) }
        u.vibrate?.let { builder.setVibrate(it) }
        val notification = builder.build()
        u.audioAttributes?.let { notification.audioAttributes = it }
        return notification
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts a title or text to the length a notification keeps. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? {
            if (text == null) return null
            return if (text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
        }
    }
}
