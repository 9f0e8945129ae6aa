/*
 * Turns a Firestore snapshot of action plans into the widget's current state. invoke keeps only
 * the plans due today, sorts them and stores them in the shared holder. It then builds one of two
 * app_widget layouts. The first is an empty state, used when no due plan is left undone today. The
 * second is the plan list, with a completion sticker and a count of open plans. Both layouts point
 * the settings button at MainActivity or SchedulerActivity depending on sign-in and the refresh
 * button at an ACTION_APPWIDGET_UPDATE broadcast to AppWidget, then push the views through
 * appWidgetManager.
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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.widget.AppWidget
import com.brivotra.android.milestone.widget.RemoteViewService
import dates.DateRange
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import stickers.getStickerId
import weekdays.isDateMatchingDay

/**
 * Implementing Function1 lets an instance be passed wherever an (Any) -> Unit callback is
 * expected; holder is a Kotlin Ref shared with whoever creates the updater.
 */
class WidgetPlanUpdater(
    val holder: Ref.ObjectRef<List<ActionPlan>?>,
    val auth: FirebaseAuth,
    val context: Context,
    val appWidgetId: Int,
    val appWidgetManager: AppWidgetManager
) :
    Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val today = LocalDate.now()
        // The argument must be a QuerySnapshot, or the cast throws ClassCastException. Dates must
        // be ISO strings: LocalDate.parse throws on any other form, and the equality with
        // today.toString() relies on that same format.
        val resList =
            (it as QuerySnapshot).toObjects(ActionPlan::class.java)
                .filter { ap ->
                    if (ap.rpt_rule.isEmpty()) {
                        // When start and end differ, a plan is due if DateRange contains today and
                        // either today's short English weekday key maps to true or no weekday is
                        // true at all; {"Mon": true} shows only on Mondays, while all-false values
                        // show every day in range.
                        if (ap.st_date == ap.ed_date) {
                            if (!ap.rpt_day.containsValue(true)) {
                                ap.st_date == today.toString()
                            } else {
                                // With weekdays marked on a single-date plan, it is due whenever
                                // isDateMatchingDay accepts today's short English name, such as
                                // "Mon", once the start date is reached; the end date is not
                                // checked.
                                isDateMatchingDay(
                                    today.dayOfWeek,
                                    TextStyle.SHORT,
                                    Locale.ENGLISH,
                                    ap.rpt_day,
                                    true
                                ) && LocalDate.parse(ap.st_date) <= today
                            }
                        } else {
                            (DateRange(
                                LocalDate.parse(ap.st_date),
                                LocalDate.parse(ap.ed_date)
                            ).contains(
                                today
                            ) && ap.rpt_day[today.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )] == true) || (DateRange(
                                LocalDate.parse(ap.st_date),
                                LocalDate.parse(ap.ed_date)
                            ).contains(
                                today
                            ) && ap.rpt_day[today.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )] != true && !ap.rpt_day.containsValue(true))
                        }
                    } else {
                        // A non-empty rpt_rule bypasses the weekday map; matchesRecurrenceRule
                        // decides from the dates, the rule and today.
                        matchesRecurrenceRule(
                            ap.st_date,
                            ap.ed_date,
                            ap.rpt_rule,
                            today
                        )
                    }
                }.sortedWith(compareBy({ it.rpt_day.isEmpty() }, { it.title }))

        // The sort puts false before true, so plans with a non-empty rpt_day come first, each
        // group ordered by title: B{Mon}, A{} and C{Tue} end up as B, C, A.
        holder.element = resList
        val list = holder.element
        val intent = if (auth.currentUser == null) {
            Intent(context, MainActivity::class.java)
        } else {
            Intent(context, SchedulerActivity::class.java)
        }
        intent.putExtra("type", "widget")
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val svcIntent = Intent(context, RemoteViewService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        // x holds the due plans whose cplt_dates lack today's ISO date; it is empty both when
        // nothing is due and when everything due is done.
        val x = list?.filter { !it.cplt_dates.contains(LocalDate.now().toString()) }
        if (x.isNullOrEmpty()) {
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
                val theme = context.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
                    .getString("sticker_theme", "demian")
                setOnClickPendingIntent(R.id.widget_setting, pendingIntent)
                setOnClickPendingIntent(R.id.widgetRefresh, updateIntent)

                setViewVisibility(R.id.planEmpty, View.VISIBLE)
                setViewVisibility(R.id.planList, View.GONE)
                setImageViewResource(
                    R.id.action_plan_sticker_w,
                    if (list.isNullOrEmpty()) {
                        0.getStickerId(theme.toString())
                    } else {
                        100.getStickerId(theme.toString())
                    }
                )
                setTextViewText(R.id.daily_goal, 0.toString())
                appWidgetManager.updateAppWidget(appWidgetId, null)
                appWidgetManager.updateAppWidget(appWidgetId, this)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.planList)
            }
        } else {
            // Reached only with at least one open plan, so list.size is never 0. The result
            // truncates: 1 done of 3 gives 33.33, so 33.
            val percentage: Int =
                ((list!!.filter { it.cplt_dates.contains(LocalDate.now().toString()) }.size / list.size.toFloat()) * 100).toInt()

            val percentageCorrect = percentage.getStickerId(
                context.getSharedPreferences(
                    "app_theme",
                    Context.MODE_PRIVATE
                ).getString("sticker_theme", "demian").toString()
            )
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
                // Set theme sticker and icons
                setOnClickPendingIntent(R.id.widget_setting, pendingIntent)
                setOnClickPendingIntent(R.id.widgetRefresh, updateIntent)

                setViewVisibility(R.id.planEmpty, View.GONE)
                setViewVisibility(R.id.planList, View.VISIBLE)

                setRemoteAdapter(R.id.planList, svcIntent)
                // The daily_goal text below counts the plans still open today, which is the same
                // set as x.
                setImageViewResource(R.id.action_plan_sticker_w, percentageCorrect)

                // Fetch total plans due today
                setTextViewText(
                    R.id.daily_goal,
                    list.filter { !it.cplt_dates.contains(LocalDate.now().toString()) }.size
                        .toString()
                )

                val intent = if (auth.currentUser == null) {
                    Intent(context, MainActivity::class.java)
                } else {
                    Intent(context, SchedulerActivity::class.java)
                }
                intent.putExtra("type", "widget")
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(intent)
                val resultPendingIntent: PendingIntent? =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // The template stays mutable so each row's empty fill-in intent can be merged into
                // it on tap.
                setPendingIntentTemplate(R.id.planList, resultPendingIntent!!)
                // The data-changed notice comes last, after the views that set the list's adapter
                // have been pushed.
                appWidgetManager.updateAppWidget(appWidgetId, null)
                appWidgetManager.updateAppWidget(appWidgetId, this)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.planList)
            }

        }
    }
}
