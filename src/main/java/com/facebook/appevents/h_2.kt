package com.facebook.appevents

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivotra.android.milestone.workManager.ClearPreferencesWorker
import com.facebook.t_2
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import java.util.concurrent.TimeUnit
import stickers.getStickerDrawable

/**
 * View and calendar helpers of the screens and bindings: [l] finds a view of an inflated layout,
 * [B], [C] and [D] show a sticker theme's pictures on the theme detail screen, [A] starts the daily
 * reset of the commute data, the others move between days, months and weeks of the calendars.
 */
object h_2 {
    /** The view with [id] in [root] or among its descendants, or null when there is none. */
    @JvmStatic
    fun <T : View> l(id: Int, root: View): T? = root.findViewById(id)

    /** The month that [date] falls in. */
    @JvmStatic
    fun o(date: LocalDate): YearMonth = YearMonth.from(date)

    /** The first day of [month]. */
    @JvmStatic
    fun b(month: YearMonth): LocalDate = month.atDay(1)

    /** The month after [month]. */
    @JvmStatic
    fun m(month: YearMonth): YearMonth = month.plusMonths(1)

    /** The month before [month]. */
    @JvmStatic
    fun n(month: YearMonth): YearMonth = month.minusMonths(1)

    /** The seven days of a week that starts on [firstDayOfWeek], in order. */
    @JvmStatic
    fun j(firstDayOfWeek: DayOfWeek): List<DayOfWeek> =
        (0L until 7L).map { firstDayOfWeek.plus(it) }

    /** A preview picture of the sticker theme [theme]: its chick (the sticker below 70 %). */
    @JvmStatic
    fun B(theme: String?, view: ImageView) = showSticker(theme, 0, view)

    /** A detail picture of the sticker theme [theme]: its eagle (the sticker from 70 %). */
    @JvmStatic
    fun C(theme: String?, view: ImageView) = showSticker(theme, 100, view)

    /** A picture of the sticker theme [theme] in the theme header: its eagle. */
    @JvmStatic
    fun D(theme: String?, view: ImageView) = showSticker(theme, 100, view)

    /** The sticker of [progress] % in [theme], or no picture while the theme is not known. */
    private fun showSticker(theme: String?, progress: Int, view: ImageView) {
        if (theme == null) {
            view.setImageDrawable(null)
        } else {
            view.setImageDrawable(getStickerDrawable(view.context, progress, theme))
        }
    }

    /**
     * Starts the daily reset of the commute data: ClearPreferencesWorker runs at the next midnight
     * and then schedules itself for each following one. Called once the geofences are added; a chain
     * started before is replaced, so one runs.
     */
    @JvmStatic
    fun A(context: Context) {
        val now = Calendar.getInstance()
        val midnight = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = OneTimeWorkRequest.Builder(ClearPreferencesWorker::class.java)
            .setInitialDelay(midnight.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .build()
        val workManager = WorkManager.getInstance(context)
        // One daily chain: a run still waiting (queued here before, or by the worker for its next
        // midnight) gives way to this one. Requests carry their worker's class name as a tag.
        workManager.cancelAllWorkByTag(ClearPreferencesWorker::class.java.name)
        workManager.enqueue(request)
    }

    /** Hears the parsed events of the ad sessions that name this object as their view finder. */
    @JvmStatic
    var eventCallback: ads.EventCallback? = null

    /** Hands [event] to [eventCallback], when one is set. */
    fun w(event: ads.ParsedEvent) {
        eventCallback?.onEvent(event)
    }

    /** The file in the app's files directory that keeps the app events waiting between runs. */
    private const val PERSISTED_EVENTS_FILE = "AppEventsLogger.persistedevents"

    /**
     * Keeps the events waiting in [state] (logged under [pair]) in [PERSISTED_EVENTS_FILE], after
     * those kept there before, and takes them off [state]. A file that cannot be read is started
     * anew.
     */
    @JvmStatic
    @Synchronized
    fun y(pair: b_2, state: r_2) {
        val events = synchronized(state) {
            ArrayList(state.c).also { state.c.clear() }
        }
        if (events.isEmpty()) return
        val file = File(t_2.a().filesDir, PERSISTED_EVENTS_FILE)
        val kept = HashMap<b_2, ArrayList<e_2>>()
        if (file.exists()) {
            try {
                ObjectInputStream(file.inputStream().buffered()).use { input ->
                    @Suppress("UNCHECKED_CAST")
                    kept.putAll(input.readObject() as HashMap<b_2, ArrayList<e_2>>)
                }
            } catch (e: Exception) {
                kept.clear()
            }
        }
        kept.getOrPut(pair) { ArrayList() }.addAll(events)
        ObjectOutputStream(file.outputStream().buffered()).use { it.writeObject(kept) }
    }
}
