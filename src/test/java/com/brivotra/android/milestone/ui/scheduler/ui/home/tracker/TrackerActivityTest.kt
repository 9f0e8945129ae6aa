/*
 * Seeds plans into a guest account, opens `TrackerActivity` from Home and checks last week's rate,
 * the pie chart, and working time computed from `spnd_time`. It then follows "coming up" to
 * `AltaNiaDetailActivity` and checks its rows for the next days and its Repeat tab. Each test
 * writes its plans before the app starts and reads the results from view models and on-screen
 * text.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.tracker

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** Jobs 25 and 26: the tracker's rates and chart from stored plans, and its "coming up" detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackerActivityTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun trackerShowsLastWeeksRateAndComingUpListsTheNextDays() {
        // Yesterday holds two plans, one of them done, which gives 1 / 2 and 50%.
        val yesterday = LocalDate.now().minusDays(1)
        val home = Home.guest { user ->
            Home.plan(user, "Read", yesterday, done = true)
            Home.plan(user, "Swim", yesterday)
            // Plans two and three days ahead are one-off, so each adds one upcoming day.
            Home.plan(user, "Cook", LocalDate.now().plusDays(2))
            Home.plan(user, "Walk", LocalDate.now().plusDays(3))
            // Repeats weekly on the weekdays four and five days from now.
            val run = Home.plan(user, "Run", LocalDate.now().plusDays(4))
            // `rpt_day` is keyed by short English day names such as `Mon`; here the weekdays of
            // days +4 and +5 are set.
            for (day in 4L..5L) run.rpt_day[LocalDate.now().plusDays(day).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] = true
            // The changed `rpt_day` is saved over the document the `Home.plan` call wrote.
            user.collection("action_plan_list").document(run.id).set(run)
        }
        home.binding.trackerImg.performClick()
        val tracker = AppHost.settle() as TrackerActivity
        AppHost.png(tracker, File("target/tracker.png"))

        assertEquals("1 / 2", tracker.binding.totalAmount.text.toString())
        assertEquals(2, tracker.viewModel.totalCount.value)
        // The center text starts with the rate; anything after `50%` is not checked.
        assertTrue(tracker.binding.pieChart.centerText.toString().startsWith("50%"))

        tracker.findViewById<android.view.View>(R.id.comingUpTitle).performClick()
        val detail = AppHost.settle() as AltaNiaDetailActivity
        AppHost.png(detail, File("target/altania.png"))
        // Days +2, +3, +4 and +5 give four, the fifth day coming only from Run's repeat.
        assertEquals(4, detail.viewModel.counter.value)
        // All four days' rows show, each with its plan, under the list's own words.
        val texts = AppHost.texts(detail)
        // Each day's row starts with its ISO date.
        for (day in 2L..5L) assertTrue(texts.toString(), texts.any { it.startsWith(LocalDate.now().plusDays(day).toString()) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Cook", "Walk", "Run", detail.getString(R.string.tracker_type_coming_up))))

        // The Repeat tab lists the repeating plan alone.
        detail.binding.subtitleText.performClick()
        AppHost.settle()
        val repeating = AppHost.texts(detail)
        assertTrue(repeating.toString(), "Run" in repeating && "Cook" !in repeating && "Walk" !in repeating)
    }

    @Test
    fun workingTimeIsTheDailyAverageOfThePastSevenDaysAndItsShareOfTheDay() {
        val home = Home.guest { user ->
            val plan = Home.plan(user, "Write")
            // Eight hours on each of the past seven days; the day before them is not counted.
            plan.spnd_time = (0L..7L).associate { LocalDate.now().minusDays(it).toString() to 480 }.toMutableMap()
            user.collection("action_plan_list").document(plan.id).set(plan)
        }
        home.binding.trackerImg.performClick()
        val tracker = AppHost.settle() as TrackerActivity

        val workingTime = tracker.viewModel.list4.value!!.list2.single()
        // The figure is the daily average, 480 min, and 480 / 1440 = 33.3 is truncated to 33.
        assertEquals(480, workingTime.figure)
        assertEquals(33, workingTime.percent)
        // The figure is displayed as `8 hr0min`, with no space before the minutes.
        assertTrue(AppHost.texts(tracker).toString(), "8 hr0min" in AppHost.texts(tracker))
    }
}
