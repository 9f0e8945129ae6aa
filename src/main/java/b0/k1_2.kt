package b0

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Back-stack builder for the widget's list taps: [a] adds an intent with its parent stack, [c]
 * gives the PendingIntent that starts the stack. The PendingIntent is mutable, since the widget
 * list merges each row's fill-in intent into it.
 */
class k1_2(context: Context) {

    private val stack: TaskStackBuilder = TaskStackBuilder.create(context)

    fun a(intent: Intent): k1_2 {
        stack.addNextIntentWithParentStack(intent)
        return this
    }

    fun c(): PendingIntent? =
        stack.getPendingIntent(0, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}
