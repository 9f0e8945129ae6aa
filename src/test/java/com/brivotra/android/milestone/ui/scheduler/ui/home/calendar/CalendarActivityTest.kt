/*
 * Opens the monthly calendar from a guest's Home and checks the day cells, the picked day's plan
 * list, the day's completion rate and the screen's exits. Plans are seeded through Home.plan
 * before the home is built. AppHost.hold is given the plan editor's class name, so a start of that
 * class is read back from AppHost.held. The day cell is looked up again after each tap, as its
 * views are redrawn.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.calendar

import android.net.ConnectivityManager
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/** Job 17: the monthly calendar opened from Home, its day cells, goal list, average and exits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun calendarButtonShowsTheMonthWithTodaysPlansAndOpensPlanEditorAndStatistics() {
        val home = Home.guest { user ->
            Home.plan(user, "Read", done = true)
            Home.plan(user, "Run")
        }
        // Registered before any click, so the editor started later by the fab is captured in
        // AppHost.held.
        AppHost.hold += CategoryActionEditActivity::class.java.name
        home.binding.todoCalendarBtn.performClick()
        val screen = AppHost.settle() as CalendarActivity
        AppHost.png(screen, File("target/calendar.png"))
        // Today picked: "+" is hidden, and its word "Add a plan" with it.
        assertFalse("Add a plan" in AppHost.texts(screen))

        val today = LocalDate.now()
        // Takes each day number's parent and keeps the cell that shows today's day of month and is
        // shown. The isShown check drops the same number in a neighbouring month's spill-over
        // days; single fails if none or two remain.
        fun cell() = Home.views(screen.binding.calendarView, R.id.calendarDayText).map { it.parent as android.view.View }
            .single { it.findViewById<TextView>(R.id.calendarDayText).text == today.dayOfMonth.toString() && it.isShown }
        // The user taps today: its cell is drawn again with the plans due.
        cell().performClick()
        AppHost.settle()
        // Both seeded plans are due today, so the count is 2.
        assertEquals("2", cell().findViewById<TextView>(R.id.eventCount).text.toString())
        assertEquals("Read", cell().findViewById<TextView>(R.id.eventTitle).text.toString())
        assertEquals(2, screen.binding.itemList.adapter!!.itemCount)
        // Both of the day's rows show below the month.
        val shown = AppHost.texts(screen)
        assertTrue(shown.toString(), "Run" in shown && screen.binding.itemList.childCount == 2)
        // One of two plans done today: a 50 % day, the month's average so far.
        assertEquals(50f, screen.calendarViewModel.dayStatuses.value!![today])
        assertNotNull(screen.binding.headerRightIcon.drawable)

        screen.binding.fab.performClick()
        AppHost.settle()
        // The date extra carries the picked day, here today.
        assertEquals(today.toString(), AppHost.held.single().getStringExtra("date"))

        screen.binding.headerLeftIcon.performClick()
        assertTrue(AppHost.settle() is TrackerActivity)
    }

    @Test
    fun openedMonthCountsAnotherDaysPlanAndTappingThatDayListsAndAddsToIt() {
        val today = LocalDate.now()
        // Another day in the same month: the 1st, or the 2nd when today is the 1st. The two days
        // never coincide and both lie in the month that opens.
        val other = if (today.dayOfMonth == 1) today.plusDays(1) else today.withDayOfMonth(1)
        val home = Home.guest { user ->
            Home.plan(user, "Read")
            Home.plan(user, "Swim", other)
        }
        AppHost.hold += CategoryActionEditActivity::class.java.name
        home.binding.todoCalendarBtn.performClick()
        val screen = AppHost.settle() as CalendarActivity

        fun cell() = Home.views(screen.binding.calendarView, R.id.calendarDayText).map { it.parent as android.view.View }
            .single { it.findViewById<TextView>(R.id.calendarDayText).text == other.dayOfMonth.toString() && it.isShown }
        // The count is read before the tap, so the opened month already counts the other day's
        // plan.
        assertEquals("1", cell().findViewById<TextView>(R.id.eventCount).text.toString())
        cell().performClick()
        AppHost.settle()
        val listed = (screen.binding.itemList.adapter as app.milestone.ui2.PlanListAdapter).currentList
        assertEquals(listOf("Swim"), listed.map { (it as com.brivotra.android.milestone.model.ActionPlan).title })
        // Unlike today, another picked day shows the "Add a plan" entry.
        assertTrue("Add a plan" in AppHost.texts(screen))

        screen.binding.fab.performClick()
        AppHost.settle()
        assertEquals(other.toString(), AppHost.held.single().getStringExtra("date"))
    }

    @Test
    fun openedOfflineTheCalendarStillListsTodaysPlan() {
        val home = Home.guest { Home.plan(it, "Read") }
        // Robolectric's ConnectivityManager shadow reports no active default network before the
        // calendar opens.
        shadowOf(AppHost.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        home.binding.todoCalendarBtn.performClick()
        val screen = AppHost.settle() as CalendarActivity
        assertEquals(listOf("Read"), (screen.binding.itemList.adapter as app.milestone.ui2.PlanListAdapter).currentList
            .map { (it as com.brivotra.android.milestone.model.ActionPlan).title })
    }

    @Test
    fun tickingADayRowsCheckBoxCompletesThePlanThatDayAndUntickingUndoesIt() {
        val home = Home.guest { Home.plan(it, "Read") }
        home.binding.todoCalendarBtn.performClick()
        val screen = AppHost.settle() as CalendarActivity
        val today = LocalDate.now().toString()
        // Looked up again after each click in case the row is rebound; single expects the one row
        // of the one plan.
        fun box() = Home.bindings<app.ui.binding.ActionPlanItemBinding>(screen.binding.itemList).single().checkBox
        // p-Read is the document id this test reads for the plan that Home.plan seeds as Read.
        fun done() = Home.user().collection("action_plan_list").document("p-Read").get().result.get("cplt_dates")

        box().performClick()
        AppHost.settle(5)
        assertEquals(listOf(today), done())
        assertTrue(box().isChecked)

        box().performClick()
        AppHost.settle(5)
        // Unticking removes today's date and leaves an empty list rather than a missing field.
        assertEquals(emptyList<String>(), done())
        assertFalse(box().isChecked)
    }
}
