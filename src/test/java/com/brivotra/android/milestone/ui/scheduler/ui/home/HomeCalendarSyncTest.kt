/*
 * Tests Home's calendar sync button against the device calendar provider that DeviceCalendar
 * installs. Before the app's second start, each test stores the record of an earlier import of
 * calendar 7, with lastEventId 101 and a matching category. It then presses sync and reads the
 * plans written to action_plan_list. The first test shows that only events after 101 become plans
 * and that the marker moves up. The second runs in New York time and checks that an all-day event
 * keeps its date.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home

import android.Manifest
import android.content.ContentValues
import android.provider.CalendarContract
import host.AppHost
import host.DeviceCalendar
import host.DeviceCalendar.Companion.calendar
import host.DeviceCalendar.Companion.event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

/** Job 18: Home's "sync calendar" button turns new device events into plans. */
@RunWith(RobolectricTestRunner::class)
class HomeCalendarSyncTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun syncButtonUploadsOnlyTheEventsAddedSinceTheLastSync() {
        val device = DeviceCalendar.install()
        device.calendar(7, "Work", "ann@mail.example")
        // Today 09:00 local: Standup runs to 09:30 (1,800,000 ms), and Review runs from 11:00 to
        // 11:30 (7,200,000 and 9,000,000 ms later).
        val nine = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        device.event(101, 7, "Standup", nine, nine + 1_800_000)
        device.event(102, 7, "Review", nine + 7_200_000, nine + 9_000_000)
        // Granted before the app starts so the sync can query the provider.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        // What an earlier import of calendar 7 stored (CalendarImportCallback).
        val home = Home.guest { user ->
            user.collection("synchronized_calendar_list").document("sync-7")
                .set(mapOf("id" to "7", "title" to "Work", "uuid" to "sync-7", "lastEventId" to "101"))
            user.collection("category_list").document("sync-7")
                .set(mapOf("color" to "one", "id" to "sync-7", "index" to 1, "title" to "Work"))
        }

        home.binding.googleCalendarSyncBtn.performClick()
        AppHost.settle()

        val user = Home.user()
        val plans = user.collection("action_plan_list").get().result.documents
        // Event 101 equals the stored lastEventId, so only 102 counts as new.
        assertEquals(listOf("Review"), plans.map { it.getString("title") })
        // The plan goes into the category created for the synced calendar.
        assertEquals("sync-7", plans.single().getString("category_id"))
        assertEquals(LocalDate.now().toString(), plans.single().getString("st_date"))
        // The marker advances to the newest uploaded event.
        assertEquals("102", user.collection("synchronized_calendar_list").document("sync-7").get().result.getString("lastEventId"))
    }

    @Test
    fun anAllDayEventKeepsItsDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        // Both the java.util and ICU defaults are saved and replaced, since date code may read
        // either.
        val icuZone = android.icu.util.TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val device = DeviceCalendar.install()
            device.calendar(7, "Work", "ann@mail.example")
            // An all-day event as a calendar stores it: from its day's UTC midnight to the next.
            val day = LocalDate.now(ZoneId.of("America/New_York"))
            // UTC midnight is 19:00 or 20:00 of the day before in New York, so reading it as local
            // time would move the plan one day early.
            val midnight = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            device.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put("_id", 102L); put("calendar_id", 7L); put("title", "Holiday"); put("allDay", 1)
                put("dtstart", midnight); put("dtend", midnight + 86_400_000); put("eventStatus", 1)
            })
            shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
            val home = Home.guest { user ->
                user.collection("synchronized_calendar_list").document("sync-7")
                    .set(mapOf("id" to "7", "title" to "Work", "uuid" to "sync-7", "lastEventId" to "101"))
                user.collection("category_list").document("sync-7")
                    .set(mapOf("color" to "one", "id" to "sync-7", "index" to 1, "title" to "Work"))
            }

            home.binding.googleCalendarSyncBtn.performClick()
            // Settling lets the sync's reads and writes finish before the plan is fetched.
            AppHost.settle()

            val plan = Home.user().collection("action_plan_list").get().result.documents.single()
            // Start and end must both be that day; the end instant is the next UTC midnight, which
            // must not turn into the following date.
            assertEquals(listOf(day.toString(), day.toString()), listOf(plan.getString("st_date"), plan.getString("ed_date")))
        } finally {
            // Restored in finally even when an assertion fails, so later tests run in the original
            // zone.
            TimeZone.setDefault(zone)
            android.icu.util.TimeZone.setDefault(icuZone)
        }
    }
}
