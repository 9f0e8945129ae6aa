/*
 * Imports one device calendar's events into the user's Firestore collections, as a callback that
 * receives a snapshot of existing synchronized-calendar records. An empty snapshot starts a first
 * import: it loads events, writes a synchronized-calendar record and a category under syncId, and
 * hands the events to CalendarEventImporter once the category write succeeds. A non-empty snapshot
 * resumes from the stored lastEventId: each newly loaded event becomes an ActionPlan, and the
 * record's lastEventId is updated after the last one. eventsRef holds the loaded list for both
 * paths. The activity finishes and shows a toast only for the calendar whose index is the last of
 * selectedCalendars.
 */
package calendar.sync

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.EventItem
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import app.helpers.MiscHelpers
import app.listener.AppHelpers
import recurrence.ByDayParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import kotlin.jvm.internal.Ref

/** An event's duration, such as "P5400S", "PT1H30M" or "P1D", in seconds. */
internal fun durationSeconds(duration: String): Int {
    // Digits build up a pending number, and each unit letter adds it times that unit's seconds, so
    // "PT1H30M" gives 1*3600 + 30*60 = 5400. Letters without a case, such as P and T, are skipped,
    // and "M" always counts as minutes.
    var total = 0
    var number = 0
    for (char in duration) {
        when {
            char.isDigit() -> number = number * 10 + (char - '0')
            char == 'W' -> { total += number * 604800; number = 0 }
            char == 'D' -> { total += number * 86400; number = 0 }
            char == 'H' -> { total += number * 3600; number = 0 }
            char == 'M' -> { total += number * 60; number = 0 }
            char == 'S' -> { total += number; number = 0 }
        }
    }
    // Digits with no unit letter after them count as seconds, so "P90" gives 90.
    return total + number
}

/**
 * Handles the snapshot for one selected calendar; index is that calendar's position in the
 * activity's selectedCalendars. eventsRef is shared with CalendarEventImporter, which reads the
 * loaded events from it.
 */
class CalendarImportCallback(
    private val eventsRef: Ref.ObjectRef<List<EventItem>>,
    private val context: ImportExternalCalendarActivity,
    private val calendarItem: CalendarItem,
    private val index: Int,
    private val userReference: DocumentReference,
    private val syncId: String,
) : (QuerySnapshot) -> Unit {
    override fun invoke(result: QuerySnapshot) {
        if (result.isEmpty) {
            // On a first import, events are loaded with "0" passed where the stored lastEventId
            // goes on later runs.
            eventsRef.element = ImportExternalCalendarActivity.loadEvents(
                context,
                calendarItem.id.toString(),
                "0"
            )

            if (eventsRef.element.isNotEmpty()) {

                // add new synchronized calendar
                val synchronizedCalendar = mapOf(
                    "id" to calendarItem.id.toString(),
                    "title" to calendarItem.displayName,
                    "uuid" to syncId,
                    "lastEventId" to eventsRef.element.maxBy { it.id }.id.toString()
                )
                // lastEventId is the largest loaded event id, so ids 3, 7 and 5 store "7". Later
                // runs pass it back to loadEvents.
                userReference.collection("synchronized_calendar_list").document(syncId).set(
                    synchronizedCalendar
                )

                val category = mapOf(
                    "color" to "one",
                    "id" to syncId,
                    "index" to 1,
                    "title" to calendarItem.displayName,
                )

                // The category's document id is syncId, the same as the record's uuid that later
                // runs read as the categoryId. Events are handed on only after this write
                // succeeds.
                userReference.collection("category_list").document(syncId).set(category)
                    .addOnSuccessListener(
                        CalendarEventImporter(eventsRef, context, syncId, userReference, index)
                    )

            } else {

                // add new synchronized calendar
                val synchronizedCalendar = mapOf(
                    "id" to calendarItem.id.toString(),
                    "title" to calendarItem.displayName,
                    "uuid" to syncId,
                    "lastEventId" to "0"
                )
                // With no events, lastEventId is stored as "0", which matches the first-import
                // value for the next run.
                userReference.collection("synchronized_calendar_list").document(syncId).set(
                    synchronizedCalendar
                )

                val category = mapOf(
                    "color" to "one",
                    "id" to syncId,
                    "index" to 1,
                    "title" to calendarItem.displayName,
                )

                userReference.collection("category_list").document(syncId).set(category)
                // Only the last selected calendar closes the screen. With three selected
                // calendars, that is index 2.
                if (index == context.viewModel.selectedCalendars.size - 1) {
                    context.finish()
                    val dateTime = LocalDateTime.now()
                    AppHelpers.showDateToast(
                        context,
                        dateTime,
                        context.locale
                    )
                }
            }

        } else {
            // Events are loaded from the first matching record's lastEventId. A missing field
            // becomes the string "null".
            eventsRef.element = ImportExternalCalendarActivity.loadEvents(context, calendarItem.id.toString(), result.documents[0].getString("lastEventId").toString())

            if (eventsRef.element.isNotEmpty()) {
                //Calendar events
                eventsRef.element.forEachIndexed { eventIndex, event ->
                    val uid = MiscHelpers.generateUuid("toString(...)")
                    // All-day starts are formatted in UTC. Others, and every end date, use the
                    // formatter's default time zone.
                    val startDate =
                        SimpleDateFormat("yyyy-MM-dd", context.locale).apply { if (event.allDay == true) timeZone = TimeZone.getTimeZone("UTC") }.format(Date(event.dtStart!!))
                    // With no end time, the event is treated as ending on its start day, and that
                    // enables the duration fields below.
                    var endDate = if (event.dtEnd == null) {
                        startDate
                    } else {
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            context.locale
                        ).format(Date(event.dtEnd!!))
                    }
                    // The duration is converted to seconds, and only used for same-day events. For
                    // example, "P3600S" gives 3600 and hour "1". Otherwise hour stays "0".
                    var hour = if (event.duration != null && event.duration!!.isNotBlank() && startDate == endDate) {
                        (durationSeconds(event.duration!!) / 3600).toString()
                    } else {
                        "0"
                    }
                    // Minutes are the leftover after whole hours: 5400 seconds gives 5400 % 3600 =
                    // 1800, and 1800 / 60 = 30.
                    var minute = if (event.duration != null && event.duration!!.isNotBlank() && startDate == endDate) {
                        (durationSeconds(event.duration!!) % 3600 / 60).toString()
                    } else {
                        "0"
                    }
                    // Durations of a day or more move whole days from hour into endDate. "P1D" on
                    // one day gives hour "24", so endDate goes up one day and hour becomes "0". If
                    // the dates already differ, hour is "0", so endDate stays the same. The minute
                    // value is already below 60, so it does not change.
                    if (event.duration != null && event.duration!!.isNotBlank() && durationSeconds(event.duration!!) >=86400) {
                        val actualDay = hour.toInt() / 24
                        endDate = LocalDate.parse(endDate).plusDays(actualDay.toLong()).toString()
                        val actualHour = hour.toInt() % 24
                        hour = actualHour.toString()
                        minute = (minute.toInt() % 60).toString()
                    }

                    // Recurrence fields are kept only as strings in this map; the weekday and
                    // month-day fields below stay empty.
                    val recurrenceMap = mutableMapOf<String, String>()
                    if (event.rRule != null) {
                        val rrule = event.rRule!!
                        // The RRULE is split into ";"-separated parts and then into key and value
                        // at "=". Keys with no case, such as BYSETPOS, are dropped.
                        val rruleParts = rrule.split(";")

                        for (part in rruleParts) {
                            val keyValue = part.split("=")

                            // FREQ is lowercased, so "WEEKLY" becomes "weekly", and a blank
                            // INTERVAL becomes "1".
                            when (keyValue[0]) {
                                "FREQ" -> recurrenceMap["freq"] = keyValue[1].lowercase()
                                "COUNT" -> recurrenceMap["count"] = keyValue[1]
                                "INTERVAL" -> recurrenceMap["interval"] = keyValue[1].ifBlank { "1" }
                                "UNTIL" -> {
                                    // keeps the date part of e.g. 20510219T235959Z as 2051-02-19;
                                    // a value without "T" sets no until
                                    if (keyValue[1].contains("T")) {
                                        val rawDate = keyValue[1].split("T")[0]
                                        // A dash goes before the characters at positions 4 and 6,
                                        // so "20510219" becomes "2051-02-19".
                                        recurrenceMap["until"] =
                                            rawDate.foldIndexed("") { index, acc, char ->
                                                if (index == 4 || index == 6) "$acc-$char" else acc + char
                                            }
                                    }
                                }
                                "BYMONTHDAY" -> {
                                    // BYMONTHDAY, BYDAY, BYMONTH and WKST all pass through the
                                    // same ByDayParser.parse and are stored under their own keys.
                                    val byMonthDays = ByDayParser.parse(keyValue[1])
                                    recurrenceMap["byMonthDay"] = byMonthDays
                                }
                                "BYDAY" -> {
                                    val byDays = ByDayParser.parse(keyValue[1])
                                    recurrenceMap["byDay"] = byDays
                                }
                                "BYMONTH" -> {
                                    val byMonths = ByDayParser.parse(keyValue[1])
                                    recurrenceMap["byMonth"] = byMonths
                                }
                                "WKST" -> {
                                    val weekStart = ByDayParser.parse(keyValue[1])
                                    recurrenceMap["wkst"] = weekStart
                                }
                            }
                        }
                    }

                    // The uuid of the existing record is used as the category, and on first import
                    // that uuid was also used as the category document id.
                    val categoryId = result.documents[0].getString("uuid").toString()

                    val title = event.title.toString()
                    val allDay = event.allDay == true
                    val reminderList = arrayListOf<SubTask>()
                    val completed = false
                    // Every weekday starts as false and monthDay stays empty, so repetition comes
                    // only from recurrenceMap.
                    val weekDayMap = mutableMapOf<String, Boolean>(
                        "Mon" to false,
                        "Tue" to false,
                        "Wed" to false,
                        "Thu" to false,
                        "Fri" to false,
                        "Sat" to false,
                        "Sun" to false,
                    )
                    val monthDay = arrayListOf<String>()
                    val note = event.description.toString()
                    val imageList = arrayListOf<String>()
                    val color = "one"
                    val lastModified = Timestamp.now()
                    val lastNotificationIndexList = mutableMapOf<String, Int>()
                    // The event's position in the loaded list goes in as the first argument, and
                    // the blank strings and empty lists fill the remaining fields.
                    val eventMap = ActionPlan(
                        eventIndex,
                        uid,
                        "",
                        categoryId,
                        title,
                        completed,
                        hour,
                        minute,
                        "",
                        startDate,
                        endDate,
                        reminderList,
                        recurrenceMap,
                        weekDayMap,
                        monthDay,
                        "",
                        note,
                        imageList,
                        color,
                        lastModified,
                        lastNotificationIndexList,
                    )
                    // Each plan is stored under a fresh uid. The writes are started and not
                    // awaited, and a failure is not checked here.
                    userReference.collection("action_plan_list").document(uid).set(
                        eventMap
                    )
                    // After the final event, the record's lastEventId becomes the id of the event
                    // at the end of the list, and the next run loads from there.
                    if (eventIndex == (eventsRef.element.size - 1)) {
                        userReference.collection("synchronized_calendar_list")
                            .document(result.documents[0].getString("uuid").toString())
                            .update(
                                "lastEventId",
                                event.id.toString()
                            )
                    }
                    // The screen closes only for the last selected calendar's last event, inside
                    // the loop after that event's writes have started.
                    if (index == context.viewModel.selectedCalendars.size - 1 && eventIndex == (eventsRef.element.size - 1)) {
                        context.finish()
                        val dateTime = LocalDateTime.now()
                        AppHelpers.showDateToast(
                            context,
                            dateTime,
                            context.locale
                        )
                    }
                }
            } else {
                // With no new events, the last selected calendar still closes the screen and shows
                // the toast.
                if (index == context.viewModel.selectedCalendars.size - 1) {
                    context.finish()
                    val dateTime = LocalDateTime.now()
                    AppHelpers.showDateToast(
                        context,
                        dateTime,
                        context.locale
                    )
                }
            }
        }
    }
}
