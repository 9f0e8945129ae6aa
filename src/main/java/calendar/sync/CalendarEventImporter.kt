/*
 * Turns each event in eventsRef into an ActionPlan document under userDocument's action_plan_list,
 * then may close the import screen. For each event, invoke formats the start and end days as
 * yyyy-MM-dd strings, derives hour and minute estimates from the event's duration, and flattens
 * its RRULE into a string map. It then writes the plan under the uuid made for that event. Writes
 * are started but not awaited, so the finish and toast come right after the last write is
 * dispatched, not after it completes.
 */
package calendar.sync

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.util.Log
import app.helpers.MiscHelpers
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.EventItem
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import app.listener.AppHelpers
import recurrence.ByDayParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Stores one action plan per event in eventsRef under categoryId. The screen finishes only when
 * targetIndex is the last index of activity.viewModel.selectedCalendars.
 */
internal class CalendarEventImporter(
    private val eventsRef: Ref.ObjectRef<List<EventItem>>,
    private val activity: ImportExternalCalendarActivity,
    private val categoryId: String,
    private val userDocument: DocumentReference,
    private val targetIndex: Int
) : (Any?) -> Unit {
    /**
     * p1 is never read. The events come from eventsRef.element when invoke runs. index is passed
     * as the first ActionPlan argument and also drives the finish check at the end.
     */
    override fun invoke(p1: Any?) {
        val eventList = eventsRef.element
        eventList.forEachIndexed example@{ index, eventItem ->
            val uuid = MiscHelpers.generateUuid("toString(...)")
            // For all-day events the start is formatted in UTC, so the epoch millis map to their
            // UTC calendar day. Other events use the formatter's default zone.
            val startDateFormat =
                SimpleDateFormat(
                    "yyyy-MM-dd",
                    activity.locale
                ).apply { if (eventItem.allDay == true) timeZone = TimeZone.getTimeZone("UTC") }
            // dtStart must be non-null. Otherwise the !! throws and ends the loop, so events not
            // yet reached are not written.
            var startDate =
                startDateFormat.format(Date(eventItem.dtStart!!))

            // With no dtEnd the event counts as single-day. The end formatter never gets the UTC
            // zone, even for all-day events, so its day comes from the default zone.
            var endDate =
                if (eventItem.dtEnd == null) startDate
                else {
                    val endDateFormat =
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            activity.locale
                        )
                    endDateFormat.format(Date(eventItem.dtEnd!!))
                }


            var estiMateH = "0"
            // Only a same-day event gets an estimate. The duration is converted to seconds. For
            // example, "P5400S" or "PT1H30M" gives 5400, so estiMateH is "1" and estiMateM is
            // "30", the minutes left after whole hours.
            if (eventItem.duration != null &&
                eventItem.duration?.isNotBlank() == true &&
                (startDate == endDate)
            ) {
                // Integer division keeps only whole hours, e.g. 7199 s gives "1".
                estiMateH =
                    durationSeconds(eventItem.duration!!).div(3600).toString()
            }

            var estiMateM = "0"
            // This is the same guard as above. The remainder after whole hours becomes whole
            // minutes, and leftover seconds are dropped, e.g. 3725 s gives 125 s and so "2".
            if (eventItem.duration != null &&
                eventItem.duration?.isNotBlank() == true &&
                (startDate == endDate)
            ) {
                estiMateM =
                    durationSeconds(eventItem.duration!!).rem(3600).div(60).toString()
            }

            // Unlike the two guards above, d ignores whether start and end fall on the same day.
            val d =
                eventItem.duration != null &&
                        eventItem.duration?.isNotBlank() == true
            if (d) {
                // (참고) 기존 ms = 초
                val duration = durationSeconds(eventItem.duration!!)
                // For a duration of at least one day, whole days move endDate forward and the
                // hours keep the remainder. For example, 90000 s gives 25 h, so endDate gains one
                // day and estiMateH becomes "1". estiMateM keeps the minutes computed above, here
                // "0". For a multi-day event estiMateH is "0", so nothing
                // changes.
                if (duration >= 86400) {
                    // endDate
                    val estiMateHInt = estiMateH.toInt()

                    // x counts whole days within estiMateH and result the hours left over, e.g. 49
                    // gives x = 2 and result 1.
                    val x = estiMateHInt / 24
                    val result = estiMateHInt - (x * 24)

                    // Adds the whole days to endDate, which was set from dtEnd or startDate above.
                    endDate =
                        LocalDate.parse(endDate).plusDays(x.toLong())
                            .toString()
                    estiMateH = result.toString()
                    estiMateM =
                        estiMateM.toInt().toString()

                    // Diagnostic output of the pre-split hours and the new values, logged at error
                    // level.
                    Log.e("eh", estiMateHInt.toString())
                    Log.e("endDate", endDate)
                    Log.e("estiMateH", estiMateH)
                    Log.e("estiMateM", estiMateM)
                }
            }

            // The RRULE is split into parts on ';' and each part into key and value on '='. Keys
            // not listed below are skipped, and so are empty parts, whose key is empty. A listed
            // key with no '=' has no rule[1] and throws IndexOutOfBoundsException.
            val rRuleMap =
                mutableMapOf<String, String>()
            if (eventItem.rRule != null) {
                eventItem.rRule!!.split(";").let {
                    if (it != null) {
                        for (j in it) {
                            val rule = j.split("=")
                            when (rule[0]) {
                                "FREQ" -> {
                                    // E.g. FREQ=WEEKLY is stored as "weekly".
                                    rRuleMap["freq"] =
                                        rule[1].lowercase()
                                }

                                "WKST" -> {
                                    // The WKST, BYDAY, BYMONTHDAY and BYMONTH values are each
                                    // passed through ByDayParser.parse before storing.
                                    rRuleMap["wkst"] =
                                        ByDayParser
                                            .parse(rule[1])
                                }

                                "BYDAY" -> {
                                    rRuleMap["byDay"] =
                                        ByDayParser.parse(
                                            rule[1]
                                        )
                                }

                                "BYMONTHDAY" -> {
                                    rRuleMap["byMonthDay"] =
                                        ByDayParser.parse(
                                            rule[1]
                                        )
                                }

                                "BYMONTH" -> {
                                    rRuleMap["byMonth"] =
                                        ByDayParser.parse(
                                            rule[1]
                                        )
                                }

                                "COUNT" -> {
                                    // COUNT is kept as the raw string, with no check that it is a
                                    // number.
                                    rRuleMap["count"] =
                                        rule[1]
                                }

                                "UNTIL" -> {
                                    // Only an UNTIL with a time part is kept, so a date-only UNTIL
                                    // adds no "until" entry. The date part is the text before the
                                    // first 'T'.
                                    if (rule[1].contains("T")) {
                                        val dateStr =
                                            rule[1].split("T")[0]
                                        var i = 0
                                        var until =
                                            ""
                                        // A dash goes before the characters at positions 4 and 6,
                                        // so an eight-digit date part gets the YYYY-MM-DD shape.
                                        // Other lengths are dashed at the same positions.
                                        for (char in dateStr) {
                                            // YYYY-MM-DD
                                            if (i == 4 || i == 6)
                                                until += "-"
                                            until += char
                                            i++
                                        }

                                        rRuleMap["until"] =
                                            until
                                    }
                                }

                                "INTERVAL" -> {
                                    // A blank INTERVAL value becomes "1".
                                    rRuleMap["interval"] =
                                        rule[1].let {
                                            it
                                                .ifBlank {
                                                    "1"
                                                }
                                        }
                                }
                            }
                        }
                    }
                }
            }

            //2. 액션 계획 작성
            val titleS = eventItem.title.toString()
            val allDayCheck =
                eventItem.allDay == true
            val subtaskList = mutableListOf<SubTask>()

            // Every weekday starts as false, and linkedMapOf keeps the Mon to Sun order. The
            // recurrence days are not copied into this map; they appear only in rRuleMap.
            val monSetting = Pair("Mon", false)
            val tueSetting = Pair("Tue", false)
            val wedSetting = Pair("Wed", false)
            val thuSetting = Pair("Thu", false)
            val friSetting = Pair("Fri", false)
            val satSetting = Pair("Sat", false)
            val sunSetting = Pair("Sun", false)

            val daySettingMap = linkedMapOf(
                monSetting,
                tueSetting,
                wedSetting,
                thuSetting,
                friSetting,
                satSetting,
                sunSetting
            )

            val reminderDateList =
                mutableListOf<String>()

            // toString() on a null description, as on a null title above, gives the text "null",
            // which is then stored.
            val memo = eventItem.description.toString()
            val imageList = mutableListOf<String>()

            // Each event gets its own current timestamp.
            val date = Timestamp.now()
            val progressMap =
                mutableMapOf<String, Int>()

            // set replaces any document at this path. The returned task is not observed, so a
            // failed write is not reported here and the loop continues at once.
            userDocument
                .collection("action_plan_list")
                .document(uuid)
                .set(
                    ActionPlan(
                        index,
                        uuid,
                        "",
                        categoryId,
                        titleS,
                        false,
                        estiMateH,
                        estiMateM,
                        "",
                        startDate,
                        endDate,
                        subtaskList,
                        rRuleMap,
                        daySettingMap,
                        reminderDateList,
                        "",
                        memo,
                        imageList,
                        "one",
                        date,
                        progressMap
                    )
                )

            // Closes the screen only on the last event of the last selected calendar. An empty
            // event list runs no iteration, so it never finishes the screen.
            if (targetIndex == activity.viewModel.selectedCalendars.lastIndex &&
                (index == eventsRef.element.lastIndex)
            ) {
                activity.finish()
                val dateTime = LocalDateTime.now()
                // The toast uses the current local date-time and the activity's locale.
                AppHelpers.showDateToast(activity, dateTime, activity.locale)
            }
        }
    }
}
