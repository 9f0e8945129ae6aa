/*
 * Imports newly added device-calendar events into the signed-in user's Firestore action plan list.
 * For each synchronized-calendar document in the query result, it reads that calendar's events
 * from the calendar provider and keeps only those whose id is above the stored lastEventId. It
 * then moves lastEventId up to the highest kept id and writes one ActionPlan per kept event, with
 * yyyy-MM-dd dates and the RRULE split into a map. An empty result opens
 * ImportExternalCalendarActivity instead. A date toast appears for each calendar with nothing new,
 * and once after the last event of the last document is written.
 */
package app.home.calendar

import android.content.Intent
import android.database.Cursor
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.provider.CalendarContract
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.EventItem
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import app.helpers.showDateToast
import recurrence.ByDayParser
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Used as a QuerySnapshot callback, and all work happens in invoke. It relies on the fragment's
 * db, auth, locale and mContext being ready when the snapshot arrives.
 */
class CalendarEventUploader(private val fragment: HomeFragment) : (QuerySnapshot) -> Unit {
    override fun invoke(result: QuerySnapshot) {
        // With no stored calendar documents there is nothing to sync, so the user is sent to the
        // import screen.
        if (result.documents.isEmpty()) {
            fragment.startActivity(
                Intent(
                    fragment.mContext, ImportExternalCalendarActivity::class.java
                )
            )
        } else {
            for (i in result.documents.indices) {
                // lastEventId must hold a numeric string, because toLong() parses it for every row
                // below.
                val lastEventId = result.documents[i].getString("lastEventId").toString()
                // The document's "id" field is the provider calendar id, which is bound as the
                // only selection argument.
                val calendarAccountId = result.documents[i].getString("id").toString()

                // The "?" placeholder is filled from selectionArgs, so the calendar id is never
                // spliced into the SQL text.
                val selection = "(" + CalendarContract.Events.CALENDAR_ID +
                        " = ?)"
                val selectionArgs: Array<String> = arrayOf(calendarAccountId)

                // A null sort order leaves row order to the provider. A null cursor simply skips
                // the loop and the close below.
                val cursor: Cursor? =
                    fragment.requireActivity().contentResolver.query(
                        CalendarContract.Events.CONTENT_URI,
                        HomeFragment.EVENT_PROJECTION,
                        selection,
                        selectionArgs,
                        null
                    )

                // Holds only this calendar's events that are newer than lastEventId, so it is
                // rebuilt for each document.
                val eventItems: MutableList<EventItem> = mutableListOf()

                // Event Info
                while (cursor?.moveToNext() == true) {
                    // Column indexes follow the order of HomeFragment.EVENT_PROJECTION.
                    // Reordering that projection changes what each index reads.
                    val id = cursor.getLong(0)
                    val cName = if (cursor.isNull(1)) null else cursor.getString(1)
                    val cLocation = if (cursor.isNull(2)) null else cursor.getString(2)
                    val cColor = if (cursor.isNull(3)) null else cursor.getInt(3)
                    val dtStart = if (cursor.isNull(4)) null else cursor.getLong(4)
                    var dtEnd = if (cursor.isNull(5)) null else cursor.getLong(5)
                    val rRule = if (cursor.isNull(6)) null else cursor.getString(6)
                    val allDayMark = if (cursor.isNull(7)) null else cursor.getInt(7)
                    // Only a stored 1 counts as all-day; both 0 and null give false.
                    val allDay = allDayMark == 1
                    val status = if (cursor.isNull(8)) null else cursor.getInt(8)
                    val tz = if (cursor.isNull(9)) null else cursor.getString(9)
                    val accessLevel = if (cursor.isNull(10)) null else cursor.getInt(10)
                    val isOrganizerNum = if (cursor.isNull(11)) null else cursor.getInt(11)
                    // As with allDay, only a stored 1 marks the user as organizer.
                    val isOrganizer = isOrganizerNum == 1
                    val title = if (cursor.isNull(12)) null else cursor.getString(12)
                    val desc = if (cursor.isNull(13)) null else cursor.getString(13)

                    // An all-day event's end is the midnight after its last day. Subtracting 24
                    // hours moves it back onto the last day. A one-day event then formats to the
                    // same date for start and end.
                    if (dtEnd != null && allDay) {
                        dtEnd -= TimeUnit.DAYS.toMillis(1)
                    }

                    // Get Only Newly Added
                    val currentEvent = EventItem(
                        id = id,
                        name = cName,
                        location = cLocation,
                        color = cColor,
                        dtStart = dtStart,
                        dtEnd = dtEnd,
                        rRule = rRule,
                        allDay = allDay,
                        status = status,
                        timeZone = tz,
                        accessLevel = accessLevel,
                        isOrganizer = isOrganizer,
                        title = title,
                        description = desc
                    )
                    // Works as a high-water mark: an event is taken only if its id is larger than
                    // every id uploaded before. An event edited after import keeps its id and is
                    // not uploaded again.
                    if (lastEventId.toLong() < id) {
                        eventItems.add(currentEvent)
                    } else {
                        continue
                    }
                }
                // Closed only after every row has been read.
                cursor?.close()

                // The "uuid" field names the synchronized_calendar_list document updated below. It
                // also becomes the category_id of each uploaded plan.
                val uuidBoolean = result.documents[i].get("uuid").toString()

                // lastEventId advances only when something new was found. It takes the highest
                // kept id, so the next run starts after it. The update is not awaited before the
                // uploads start.
                if (eventItems.isNotEmpty()) {
                    // Update Firestore Last Event Id
                    fragment.db.collection("User")
                        .document(fragment.auth.currentUser?.uid.toString())
                        .collection("synchronized_calendar_list").document(uuidBoolean)
                        .update("lastEventId", eventItems.maxBy { it.id }.id.toString())

                    // Upload External Calendar
                    for (e in eventItems.indices) {
                        val eventItem = eventItems[e]
                        // One random id per event serves as both the Firestore document key and
                        // the plan's id field.
                        val id = UUID.randomUUID().toString()
                        val uuid = uuidBoolean

                        // dtStart!! throws for an event without a start. Both dates use the
                        // yyyy-MM-dd pattern in the device's default time zone, or in UTC for
                        // all-day events.
                        val eventDateStart = SimpleDateFormat(
                            "yyyy-MM-dd", fragment.locale
                        ).apply {
                            // All-day events sit on UTC midnight boundaries. Formatting them in
                            // the device zone west of UTC would show the previous day.
                            if (eventItem.allDay == true) timeZone = TimeZone.getTimeZone("UTC")
                        }.format(Date(eventItem.dtStart!!))
                            .toString()

                        // A missing end makes the plan a single-day entry on the start date.
                        val eventDateEnd = if (eventItem.dtEnd == null) {
                            eventDateStart
                        } else {
                            SimpleDateFormat(
                                "yyyy-MM-dd", fragment.locale
                            ).apply {
                                if (eventItem.allDay == true) timeZone = TimeZone.getTimeZone("UTC")
                            }.format(Date(eventItem.dtEnd!!))
                                .toString()
                        }

                        // Despite its use, this value is passed as the plan's color and carries no
                        // repeat information.
                        val repeatType = "one"
                        val repeat = mutableMapOf<String, Any>()
                        // The RRULE is split on ";" into NAME=VALUE parts. For example,
                        // "FREQ=WEEKLY;INTERVAL=2" gives freq "weekly" and interval "2". Keys not
                        // listed in the when are ignored.
                        if (eventItem.rRule != null) {
                            val rRulesList = eventItem.rRule!!.split(";")
                            for (rRule in rRulesList) {
                                val split = rRule.split("=")
                                // BYDAY, BYMONTH, BYMONTHDAY and WKST values all go through
                                // ByDayParser.parse. COUNT and INTERVAL are kept as raw strings.
                                when (split[0]) {
                                    "FREQ" -> repeat["freq"] = split[1].lowercase()
                                    "UNTIL" -> if (split[1].contains("T")) {
                                        // An UNTIL is stored only when it has a time part, and
                                        // only the date before "T" is kept. A date-only UNTIL adds
                                        // no "until" entry.
                                        val (prefix) = split[1].split("T")
                                        // A hyphen is inserted before the characters at index 4
                                        // and 6, so "12345678" becomes "1234-56-78".
                                        repeat["until"] = prefix.foldIndexed("") { index, acc, c ->
                                            if (index == 4 || index == 6) {
                                                "$acc-$c"
                                            } else {
                                                "$acc$c"
                                            }
                                        }
                                    }
                                    "COUNT" -> repeat["count"] = split[1]
                                    "INTERVAL" -> repeat["interval"] = split[1].ifBlank { "1" }
                                    "BYDAY" -> repeat["byDay"] = ByDayParser.parse(split[1])
                                    "BYMONTH" -> repeat["byMonth"] = ByDayParser.parse(split[1])
                                    "BYMONTHDAY" -> repeat["byMonthDay"] = ByDayParser.parse(split[1])
                                    "WKST" -> repeat["wkst"] = ByDayParser.parse(split[1])
                                }
                            }
                        }

                        val title = eventItem.title.toString()
                        val urgent = eventItem.allDay == true
                        // Every weekday starts false. The event's recurrence is carried only by
                        // rpt_rule.
                        val recurrenceMap = mutableMapOf<String, Boolean>(
                            "Mon" to false,
                            "Tue" to false,
                            "Wed" to false,
                            "Thu" to false,
                            "Fri" to false,
                            "Sat" to false,
                            "Sun" to false
                        )
                        val child = mutableListOf<SubTask>()
                        val attachment = mutableListOf<String>()
                        val note = eventItem.description.toString()
                        val schedule = mutableListOf<String>()
                        val firestoreDate = Timestamp.now()
                        val workHour = mutableMapOf<String, Int>()

                        // index is the event's position among this calendar's new events, so it
                        // restarts at 0 for each document.
                        val eventUploadTask = ActionPlan(
                            index = e,
                            id = id,
                            goal_id = "",
                            category_id = uuid,
                            title = title,
                            importance = false,
                            est_time_hh = "0",
                            est_time_mm = "0",
                            strt_time = "",
                            st_date = eventDateStart,
                            ed_date = eventDateEnd,
                            subTasks = child,
                            rpt_rule = repeat as MutableMap<String, String>,
                            rpt_day = recurrenceMap,
                            reminder = attachment,
                            url = "",
                            memo = note,
                            cplt_dates = schedule,
                            color = repeatType,
                            saved_time = firestoreDate,
                            spnd_time = workHour
                        )

                        // Each write is queued on its own and not awaited.
                        fragment.db.collection("User")
                            .document(fragment.auth.currentUser?.uid.toString()).collection("action_plan_list")
                            .document(id)
                            .set(eventUploadTask)

                        // Fires once, after the last event of the last document is queued. Because
                        // the writes are not awaited, the toast can appear before they finish.
                        if (i == result.documents.lastIndex && e == eventItems.lastIndex) {
                            fragment.mContext.showDateToast(
                                LocalDateTime.now(),
                                fragment.locale
                            )
                        }
                    }
                } else {
                    // Runs once for each calendar document with no new events, so several toasts
                    // can appear in one pass.
                    fragment.mContext.showDateToast(
                        LocalDateTime.now(),
                        fragment.locale
                    )
                }
            }

        }
    }
}
