/*
 * Drives the device-calendar import screen under Robolectric. Each test fills a calendar provider
 * through DeviceCalendar, grants READ_CALENDAR, starts as a guest on Home and taps the sync button
 * to reach ImportExternalCalendarActivity. It reads the bound rows through Home.bindings, ticks a
 * checkbox and taps Save. AppHost.settle then lets the import finish before the user's Firestore
 * collections are read back. In every test, the permission grant and provider rows come before the
 * sync tap.
 */
package com.brivotra.android.milestone.ui.setting.calendar

import android.Manifest
import android.content.ContentValues
import android.provider.CalendarContract
import android.widget.CheckBox
import app.ui.binding.CalendarItemBaseBinding
import app.ui.binding.ExternalEventsBinding
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import host.DeviceCalendar
import host.DeviceCalendar.Companion.calendar
import host.DeviceCalendar.Companion.event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

/** Job 19: the device's calendars listed by account; a picked one is imported as plans. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportExternalCalendarActivityTest {
    /**
     * Ends the hosted app after every test, so each test starts from its own
     * DeviceCalendar.install and Home.guest.
     */
    @After
    fun leave() = AppHost.leave()

    @Test
    fun firstSyncListsTheDeviceCalendarsAndImportsThePickedOne() {
        // Two calendars under one account, with one event in each; only the event of the ticked
        // calendar should become a plan.
        val device = DeviceCalendar.install()
        device.calendar(7, "Work", "ann@mail.example")
        device.calendar(8, "Family", "ann@mail.example")
        // Today at 09:00 local time, in epoch milliseconds, so the events fall on the current day
        // in whatever zone the test runs.
        val start = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // 1,800,000 ms is 30 minutes; the Dinner event below lasts 3,600,000 ms, one hour.
        device.event(101, 7, "Standup", start, start + 1_800_000)
        device.event(102, 8, "Dinner", start, start + 3_600_000)
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val home = Home.guest()

        home.binding.googleCalendarSyncBtn.performClick()
        // settle returns the activity now on top, and the cast fails if the sync button opened
        // anything else.
        val screen = AppHost.settle() as ImportExternalCalendarActivity
        AppHost.png(screen, File("target/import-calendar.png"))
        // Both calendars share one account, so there is a single account header row; the calendar
        // rows follow in the order they were inserted.
        assertEquals("ann@mail.example", Home.bindings<ExternalEventsBinding>(screen.window.decorView).single().item!!.accountName)
        val rows = Home.bindings<CalendarItemBaseBinding>(screen.window.decorView)
        assertEquals(listOf("Work", "Family"), rows.map { it.item!!.name })

        // The first calendar row is Work, id 7; ticking its checkbox marks that calendar for
        // import.
        rows.first().root.findViewById<CheckBox>(com.brivotra.android.milestone.R.id.checkBox).performClick()
        screen.binding.externalCalendarSaveBtn.performClick()
        AppHost.settle()

        val user = Home.user()
        // Exactly one synced-calendar document: calendar 7, with event 101 recorded as its
        // lastEventId.
        val synced = user.collection("synchronized_calendar_list").get().result.documents.single()
        assertEquals("7", synced.getString("id"))
        assertEquals("101", synced.getString("lastEventId"))
        val plans = user.collection("action_plan_list").get().result.documents
        assertEquals(listOf("Standup"), plans.map { it.getString("title") })
        // The imported plan's category_id equals the synced document's uuid, which ties the plan
        // to its calendar entry.
        assertEquals(synced.getString("uuid"), plans.single().getString("category_id"))
        // Saving also finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun picksACalendarThenChangesToAnotherAndThatOneIsImported() {
        val device = DeviceCalendar.install()
        device.calendar(7, "Work", "ann@mail.example")
        device.calendar(8, "Family", "ann@mail.example")
        val start = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        device.event(101, 7, "Standup", start, start + 1_800_000)
        device.event(102, 8, "Dinner", start, start + 3_600_000)
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val home = Home.guest()

        home.binding.googleCalendarSyncBtn.performClick()
        val screen = AppHost.settle() as ImportExternalCalendarActivity
        val boxes = Home.bindings<CalendarItemBaseBinding>(screen.window.decorView)
            .map { it.root.findViewById<CheckBox>(com.brivotra.android.milestone.R.id.checkBox) }
        // Work ticked, then unticked again; Family ticked.
        boxes[0].performClick()
        // The second tap unticks Work, so the saved selection must drop it rather than keep every
        // calendar ever ticked.
        boxes[0].performClick()
        boxes[1].performClick()
        screen.binding.externalCalendarSaveBtn.performClick()
        AppHost.settle()

        val user = Home.user()
        // Only Family, id 8, is stored, and only its Dinner event becomes a plan.
        assertEquals("8", user.collection("synchronized_calendar_list").get().result.documents.single().getString("id"))
        assertEquals(listOf("Dinner"), user.collection("action_plan_list").get().result.documents.map { it.getString("title") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aWeeklyNinetyMinuteEventIsImportedWithAnEstimateOfOneHourThirtyMinutes() {
        val device = DeviceCalendar.install()
        device.calendar(7, "Work", "ann@mail.example")
        val start = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // A repeating event, as the calendar provider keeps it: no end, a duration in seconds.
        device.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            // device.event takes an end time, so this row goes in directly through the provider's
            // own column names.
            put("_id", 101); put("calendar_id", 7); put("title", "Review"); put("dtstart", start)
            // P5400S is 5400 seconds. That is 5400 / 3600 = 1 hour with 1800 s left, and 1800 / 60
            // = 30 minutes, the split the final assertion expects.
            put("duration", "P5400S"); put("rrule", "FREQ=WEEKLY"); put("eventStatus", 1)
        })
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val home = Home.guest()

        home.binding.googleCalendarSyncBtn.performClick()
        val screen = AppHost.settle() as ImportExternalCalendarActivity
        Home.bindings<CalendarItemBaseBinding>(screen.window.decorView).single().root
            .findViewById<CheckBox>(com.brivotra.android.milestone.R.id.checkBox).performClick()
        screen.binding.externalCalendarSaveBtn.performClick()
        AppHost.settle()

        val plan = Home.user().collection("action_plan_list").get().result.documents.single()
        // Hours and minutes are stored as separate strings, "1" and "30".
        assertEquals(listOf("1", "30"), listOf(plan.getString("est_time_hh"), plan.getString("est_time_mm")))
    }

    @Test
    fun withManyCalendarsTheListScrollsAndSaveStaysShown() {
        // 10 accounts with 35 calendars between them.
        val device = DeviceCalendar.install()
        (1L..35L).forEach { device.calendar(it, "Calendar $it", "user${it % 10}@mail.example") }
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val home = Home.guest()

        home.binding.googleCalendarSyncBtn.performClick()
        val screen = AppHost.settle() as ImportExternalCalendarActivity
        // The screenshot is taken only when the png.dir system property is set.
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "import-calendar-many.png")) }
        val save = screen.binding.externalCalendarSaveBtn
        // isShown can hold for a view of zero height, so height > 0 checks that the button really
        // has room below the long list.
        assertTrue(save.isShown && save.height > 0)

        Home.bindings<CalendarItemBaseBinding>(screen.window.decorView).first().root
            .findViewById<CheckBox>(com.brivotra.android.milestone.R.id.checkBox).performClick()
        save.performClick()
        AppHost.settle()

        // One ticked calendar out of 35 gives exactly one synced document.
        assertEquals(1, Home.user().collection("synchronized_calendar_list").get().result.documents.size)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPhoneCalendarWithNoNameStillLetsTheListShow() {
        val device = DeviceCalendar.install()
        // A calendar whose name is null sits next to a named one.
        device.calendar(7, null, "ann@mail.example")
        device.calendar(8, "Work", "ann@mail.example")
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val home = Home.guest()

        home.binding.googleCalendarSyncBtn.performClick()
        val screen = AppHost.settle() as ImportExternalCalendarActivity
        assertEquals("ann@mail.example", Home.bindings<ExternalEventsBinding>(screen.window.decorView).single().item!!.accountName)
        // The nameless calendar stays in the list with a null name; it is not dropped, and it does
        // not stop the list from showing.
        assertEquals(listOf(null, "Work"), Home.bindings<CalendarItemBaseBinding>(screen.window.decorView).map { it.item!!.name })
    }
}
