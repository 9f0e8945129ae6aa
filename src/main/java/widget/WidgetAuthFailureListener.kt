/*
 * Rebuilds the app_widget layout when a Firestore task fails, so the widget still shows its list,
 * a refresh button and a daily goal of "0". The exception is never inspected, so every failure
 * produces the same views. Settings and row taps open MainActivity when no user is signed in and
 * SchedulerActivity otherwise, each with a "type" extra of "widget". The refresh button broadcasts
 * ACTION_APPWIDGET_UPDATE to AppWidget, and the list gets its rows from RemoteViewService for this
 * widget id.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.TaskStackBuilder
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.widget.AppWidget
import com.brivotra.android.milestone.widget.RemoteViewService

class WidgetAuthFailureListener(
    val auth: FirebaseAuth,
    val context: Context,
    val appWidgetId: Int,
    val appWidgetManager: AppWidgetManager
) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        val intent = if (auth.currentUser == null) {
            Intent(context, MainActivity::class.java)
        } else {
            Intent(context, SchedulerActivity::class.java)
        }
        intent.putExtra("type", "widget")
        // With request code 0 and FLAG_UPDATE_CURRENT, equal intents share one PendingIntent, and
        // each call overwrites its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val svcIntent = Intent(context, RemoteViewService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent comparison ignores extras, so writing the whole intent, widget id included, into
        // its data URI makes the service intent distinct per widget; otherwise several widgets
        // could bind to one adapter.
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        val updateIntent = Intent(context, AppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }.let { it ->
            PendingIntent.getBroadcast(
                context,
                0,
                it,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        RemoteViews(context.packageName, R.layout.app_widget).apply {
            setOnClickPendingIntent(R.id.widget_setting, pendingIntent)
            setOnClickPendingIntent(R.id.widgetRefresh, updateIntent)

            setViewVisibility(R.id.planEmpty, View.GONE)
            setViewVisibility(R.id.planList, View.VISIBLE)

            setRemoteAdapter(R.id.planList, svcIntent)
            setImageViewResource(R.id.action_plan_sticker_w, R.drawable.img_widget_sticker)

            setTextViewText(R.id.daily_goal, "0")

            val intent = if (auth.currentUser == null) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, SchedulerActivity::class.java)
            }
            intent.putExtra("type", "widget")
            // The parent stack means back navigation from the opened activity lands in its
            // declared parent rather than leaving the app.
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            val resultPendingIntent: PendingIntent? =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // The template must be mutable so each row's fill-in intent can be merged into it.
            setPendingIntentTemplate(R.id.planList, resultPendingIntent!!)
            // First a null update, then these views with the adapter, then the data-changed
            // notice, so the list reloads its rows against the adapter just set.
            appWidgetManager.updateAppWidget(appWidgetId, null)
            appWidgetManager.updateAppWidget(appWidgetId, this)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.planList)
        }
    }
}
