/*
 * Drives the scheduler's Home screen under Robolectric and checks both what is drawn and what is
 * written back to Firestore. Each test builds a returning guest's home, often seeding plans
 * straight into the action_plan_list collection, then clicks, swipes or drags the real views. The
 * seeders set the shared field plans, so a test must build its home through one of them before
 * reading it. Views are found by their shown text, and gestures are built from raw MotionEvents,
 * with the paused main looper advanced by hand between events.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding3
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.google.firebase.firestore.CollectionReference
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

/** Jobs 13, 69 and 70: the home planner, sharing the profile name, the performance-rate popup. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {
    @After
    fun leave() = AppHost.leave()

    /**
     * ISO yyyy-MM-dd text of the run's date, matching the form used for st_date, ed_date and
     * cplt_dates. JUnit builds a new instance for each test, so it is computed once per test.
     */
    private val today = LocalDate.now().toString()
    /**
     * Set by whichever seeder builds the home. As with any lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var plans: CollectionReference

    /**
     * Depth-first search for a TextView whose text equals text exactly and which isShown (it and
     * all its ancestors are visible and attached). Children are visited in index order, so when
     * two shown views carry the same text, the one earliest in the tree wins. Returns null when
     * nothing matches, including when the only match is hidden.
     */
    private fun find(root: View, text: String): TextView? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A returning guest (onboarding skipped) with today's plans, written as the app stores them. */
    private fun homeWithPlans(vararg titles: String): SchedulerActivity {
        // The block gets the user's document. The Work goal is picked by title among that user's
        // categories, and first throws NoSuchElementException if none has it.
        return Home.returningGuest { user ->
            val work = user.collection("category_list").get().result.documents.first { it.getString("title") == "Work" }
            plans = user.collection("action_plan_list")
            // Each title becomes its own document with a random id, and its argument position is
            // stored as index, so the plans are listed in argument order. An empty vararg seeds no
            // plans, which the profile-name test relies on.
            titles.forEachIndexed { position, it ->
                val id = UUID.randomUUID().toString()
                // Every plan starts and ends today with an estimate of 1 h 30 m, which Home shows
                // as "1h 30m".
                plans.document(id).set(ActionPlan(index = position, id = id, category_id = work.id, title = it,
                    est_time_hh = "1", est_time_mm = "30", st_date = today, ed_date = today))
            }
        } as SchedulerActivity
    }

    /**
     * Finds the title, climbs two parents to the row layout and clicks that layout's first child.
     * The cast throws ClassCastException if that child is not a CheckBox.
     */
    private fun checkOff(screen: SchedulerActivity, title: String) {
        val row = find(screen.window.decorView, title)!!
        (row.parent.parent as ViewGroup).getChildAt(0).let { it as CheckBox }.performClick()
        AppHost.settle(5)
    }

    @Test
    fun checkingOffATodayPlanStoresTheDate() {
        val screen = homeWithPlans("Write the report")
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "home.png")) }
        val texts = AppHost.texts(screen)
        // The whole text list is the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(texts.toString(), "Work" in texts && "Write the report" in texts && "1h 30m" in texts)

        checkOff(screen, "Write the report")

        // single also proves the check-off neither duplicated nor removed the plan.
        val plan = plans.get().result.documents.single()
        assertEquals(listOf(today), plan.get("cplt_dates"))
    }

    @Test
    fun aGuestsQuickAddSheetOffersNoSubtaskEntryAndItsIconSendsToTheMembershipScreen() {
        val home = Home.returningGuest()
        // A goal's title opens the quick-add sheet; its subtask panel is for members.
        Home.bindings<CategoryItemBinding3>(home.window.decorView).first { it.countText.text.toString() == "Work" }
            .titleText.performClick()
        AppHost.settle(2)
        val sheet = ShadowDialog.getLatestDialog()
        System.getProperty("png.dir")?.let { AppHost.png(sheet.window!!.decorView, File(it, "quick-add-sheet.png")) }
        // The subtask list is fetched before the add-subtask tap so that its visibility afterwards
        // can be checked; for a guest it must stay hidden.
        val subtasks = sheet.findViewById<View>(R.id.todo_sheet_subtask_recycler)
        sheet.findViewById<View>(R.id.todo_sheet_add_subtask_text).performClick()
        assertTrue(!subtasks.isShown)
        // It is the close image that starts the membership screen. nextStartedActivity takes the
        // next recorded start off Robolectric's queue for the application.
        sheet.findViewById<View>(R.id.todo_sheet_close_img).performClick()
        val next = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(SignMembershipActivity::class.java.name, next.component!!.className)
        assertEquals("mainPageSubTaskAdd", next.getStringExtra("type"))
    }

    @Test
    fun draggingAPlanBelowTheNextSavesTheNewOrder() {
        val screen = homeWithPlans("First", "Second", "Third")
        val list = workList(screen)
        // The first child is the top row while the list is laid out from its start; the drag
        // begins at that row's centre.
        val row = list.getChildAt(0)
        val x = row.width / 2f
        var y = row.top + row.height / 2f
        // All events of one gesture share this down time, as a MotionEvent stream requires.
        val down = SystemClock.uptimeMillis()
        // Each touch is followed by a frame and a finger's pause, in which the list's new order,
        // worked out off the main thread (ListAdapter.submitList), lands.
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let {
            list.dispatchTouchEvent(it)
            it.recycle()
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

        // A long press picks the first row up; the finger goes down past the middle of the second
        // row in small steps, inside the list, holds, and lets go.
        touch(MotionEvent.ACTION_DOWN)
        // Advancing the looper past the long-press timeout, plus a 100 ms margin, lets the long
        // press fire while the finger is still down, which picks the row up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // The target is one and a third row heights below the start. With 90 px rows, the finger
        // goes from y=45 to y=165, past the second row's centre at 135. The integer arithmetic
        // gives 90*4/3 = 120.
        val end = y + row.height * 4 / 3
        while (y < end) {
            // Steps are a sixth of a row (15 px for 90 px rows, integer division) and are clamped
            // to end, so the last move lands exactly on it: eight moves in that example.
            y = minOf(y + row.height / 6, end)
            touch(MotionEvent.ACTION_MOVE)
        }
        AppHost.settle(3)
        touch(MotionEvent.ACTION_UP)
        AppHost.settle(3)

        // On-screen order is read from each title's y position in the window rather than from
        // child index, because the adapter may rebind and move children. getLocationInWindow fills
        // the array with x, then y.
        val shown = listOf("First", "Second", "Third").sortedBy { IntArray(2).apply(find(list, it)!!::getLocationInWindow)[1] }
        assertEquals(listOf("Second", "First", "Third"), shown)
        // The stored order is the index field, so the drop must rewrite index on the moved
        // documents, not only reorder the screen.
        val stored = plans.get().result.documents.sortedBy { (it.get("index") as Number).toInt() }.map { it.getString("title") }
        assertEquals(listOf("Second", "First", "Third"), stored)
    }

    /** The Work goal's plan list on Home. */
    private fun workList(screen: SchedulerActivity): RecyclerView =
        Home.bindings<CategoryItemBinding3>(screen.window.decorView).single { it.category?.title == "Work" }.recyclerView

    /** The finger goes down near [row]'s right edge and moves left, in small steps, past half the list. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // The finger starts at 90 % of the row's width, halfway down the row.
        var x = row.width * 0.9f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Unlike the drag helper, there is no sleep here; each event is followed by one 16 ms
        // frame on the main looper.
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let {
            list.dispatchTouchEvent(it)
            it.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN)
        // Moves a tenth of the width per step until x is no longer above 20 %. For a 1000 px row
        // that is 900, 800 … 200: seven moves, 70 % of the width.
        while (x > row.width * 0.2f) {
            x -= row.width / 10f
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        AppHost.settle(3)
    }

    @Test
    fun aPlanSwipedLeftIsDeletedByTheDialogsDeleteButton() {
        val screen = homeWithPlans("Write the report", "Call the bank")
        val list = workList(screen)
        val row = list.getChildAt(0)
        // Which title landed in the first child is not assumed. single checks that exactly one of
        // the two is inside that row and names it.
        val swiped = listOf("Write the report", "Call the bank").single { find(row, it) != null }
        swipeLeft(list, row)

        val dialog = ShadowDialog.getLatestDialog()
        System.getProperty("png.dir")?.let { AppHost.png(dialog.window!!.decorView, File(it, "plan-swipe-dialog.png")) }
        // The test name takes btn_no as this dialog's delete button.
        dialog.findViewById<View>(R.id.btn_no).performClick()
        AppHost.settle(3)

        val left = plans.get().result.documents.map { it.getString("title") }
        // Removing the swiped title leaves the single expected survivor, so the order of the
        // query's results cannot affect the comparison.
        assertEquals(listOf("Write the report", "Call the bank") - swiped, left)
    }

    @Test
    fun theDaysLastPlanDeletedLeavesNeitherItsRowNorItsTimeOnTheCategory() {
        val screen = homeWithPlans("Write the report")
        // The plan is deleted in the store, not through the UI, so this checks that Home follows
        // store changes and drops both the row and the goal's 1h 30m total.
        plans.document(plans.get().result.documents.single().id).delete()
        AppHost.settle(3)
        val texts = AppHost.texts(screen)
        assertTrue(texts.toString(), "Write the report" !in texts && "1h 30m" !in texts)
    }

    @Test
    fun afterARepeatingPlanIsDeletedBySwipeAnotherPlanSwipedAndKeptCanBeSwipedAgain() {
        // A weekly plan on today's weekday, started a week ago, and a plan of today.
        val weekAgo = LocalDate.now().minusWeeks(1).toString()
        val screen = Home.returningGuest { user ->
            val work = user.collection("category_list").get().result.documents.first { it.getString("title") == "Work" }
            plans = user.collection("action_plan_list")
            // Start and end are both a week ago. Only the weekly rule, whose byDay is today's
            // English short day name, puts the plan on today.
            plans.document("weekly").set(ActionPlan(index = 0, id = "weekly", category_id = work.id, title = "Water the plants",
                st_date = weekAgo, ed_date = weekAgo, rpt_rule = mutableMapOf("freq" to "weekly", "interval" to "1", "wkst" to "MO",
                    "byDay" to LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH))))
            plans.document("bank").set(ActionPlan(index = 1, id = "bank", category_id = work.id, title = "Call the bank",
                st_date = today, ed_date = today))
        } as SchedulerActivity
        // Climbs from the title to the list's direct child so the swipe covers the whole row, then
        // returns the latest dialog.
        fun swipe(title: String): android.app.Dialog {
            val list = workList(screen)
            var row: View = find(list, title)!!
            while (row.parent !== list) row = row.parent as View
            swipeLeft(list, row)
            return ShadowDialog.getLatestDialog()
        }
        swipe("Water the plants").findViewById<View>(R.id.btn_no).performClick()
        AppHost.settle(3)
        // Deleting the repeating plan by swipe ends the series the day before today rather than
        // removing the document.
        assertEquals(LocalDate.now().minusDays(1).toString(), plans.document("weekly").get().result.getString("ed_date"))

        val kept = swipe("Call the bank")
        // The test names this second plan kept after btn_yes_delete is pressed. A second swipe
        // must then bring up a new dialog, which the reference inequality checks.
        kept.findViewById<View>(R.id.btn_yes_delete).performClick()
        AppHost.settle(3)
        val again = swipe("Call the bank")
        assertTrue(again !== kept && again.isShowing)
    }

    /** A returning guest's home with a plan of today and one repeating plan started on [start]. */
    private fun homeWithRepeatingPlan(title: String, start: LocalDate, rule: Map<String, String>): List<String> {
        val screen = Home.returningGuest { user ->
            val work = user.collection("category_list").get().result.documents.first { it.getString("title") == "Work" }
            plans = user.collection("action_plan_list")
            plans.document("repeat").set(ActionPlan(index = 0, id = "repeat", category_id = work.id, title = title,
                st_date = start.toString(), ed_date = start.toString(), rpt_rule = rule.toMutableMap()))
            plans.document("bank").set(ActionPlan(index = 1, id = "bank", category_id = work.id, title = "Call the bank",
                st_date = today, ed_date = today))
        }
        // The one-day Call the bank plan must be listed, so Home has drawn the day, and an absent
        // repeating title means it was filtered out rather than not yet loaded.
        return AppHost.texts(screen).also { assertTrue(it.toString(), "Call the bank" in it) }
    }

    @Test
    fun aPlanRepeatingEveryThreeWeeksSinceLastYearShowsOnItsWeek() {
        val dayName = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        // 54 weeks is 18 intervals of 3 weeks, so today falls on a repeat week counted from the
        // start. A start 53 weeks back would not.
        val texts = homeWithRepeatingPlan("Water the plants", LocalDate.now().minusWeeks(54),
            mapOf("freq" to "weekly", "interval" to "3", "wkst" to "MO", "byDay" to dayName))
        assertTrue(texts.toString(), "Water the plants" in texts)
    }

    @Test
    fun aYearlyPlanWithACountIsNotShownOnOtherDays() {
        // A yearly rule started a week ago next recurs a year after its start, so today is none of
        // its three occurrences.
        val texts = homeWithRepeatingPlan("Renew the passport", LocalDate.now().minusWeeks(1),
            mapOf("freq" to "yearly", "interval" to "1", "count" to "3"))
        assertTrue(texts.toString(), "Renew the passport" !in texts)
    }

    @Test
    fun halfTheDayCheckedOffShowsTheChickPopupOnce() {
        val screen = homeWithPlans("Write the report", "Call the bank")
        // With two plans, checking off one is half the day.
        checkOff(screen, "Write the report")

        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertEquals(screen.getString(R.string.rate_chick_message),
            popup.findViewById<TextView>(R.id.performance_rate_popup_text).text.toString())
        // Mode 0 is Context.MODE_PRIVATE. The chick flag must be set and the eagle flag left
        // unset.
        val shown = AppHost.app.getSharedPreferences("performanceRatePopUp", 0)
        assertEquals(true, shown.getBoolean("chick", false))
        assertEquals(false, shown.getBoolean("eagle", false))
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "rate-popup.png")) }
        popup.findViewById<View>(R.id.performance_rate_popup_btn).performClick()
        AppHost.settle(3)
        assertTrue(!popup.isShowing)
    }

    @Test
    fun aPlanOverSeveralDaysWithNoRepeatDayCountsInTodaysRate() {
        // Today's plan and a plan from yesterday to tomorrow with no repeat day picked (rpt_day
        // left empty, as the plan editor saves it): one of two checked off is half the day.
        val screen = Home.returningGuest { user ->
            val work = user.collection("category_list").get().result.documents.first { it.getString("title") == "Work" }
            plans = user.collection("action_plan_list")
            plans.document("report").set(ActionPlan(index = 0, id = "report", category_id = work.id, title = "Write the report",
                st_date = today, ed_date = today))
            plans.document("stretch").set(ActionPlan(index = 1, id = "stretch", category_id = work.id, title = "Stretch",
                st_date = LocalDate.now().minusDays(1).toString(), ed_date = LocalDate.now().plusDays(1).toString()))
        } as SchedulerActivity
        // Checks that the multi-day plan really is listed today before counting it in the rate.
        assertTrue(find(screen.window.decorView, "Stretch") != null)
        checkOff(screen, "Write the report")

        val shown = AppHost.app.getSharedPreferences("performanceRatePopUp", 0)
        assertEquals(true, shown.getBoolean("chick", false))
        assertEquals(false, shown.getBoolean("eagle", false))
    }

    @Test
    fun tappingTheProfileNameCopiesItAndOffersToShare() {
        // No titles: a home with no plans, where the guest's profile name reads guest.
        val screen = homeWithPlans()
        find(screen.window.decorView, "guest")!!.performClick()

        val clipboard = AppHost.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("guest", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val chooser = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text begins with the name on its own line and ends with the invite link.
        assertTrue(text, text.startsWith("guest\n") && text.endsWith("https://share.example/invite"))
    }

    @Test
    fun theFirstCheckOffAsksForAReviewAndRateRunsTheReviewRequest() {
        val screen = homeWithPlans("Write the report", "Call the bank")
        checkOff(screen, "Write the report")

        // The review prompt is told apart from any other dialog shown by this check-off by its
        // title text; single fails if none or several carry it.
        val prompt = ShadowDialog.getShownDialogs().single { find(it.window!!.decorView, screen.getString(R.string.review_prompt_title)) != null }
        // actionPlanFirstCheck must record today's date; the empty default makes a missing entry
        // fail.
        assertEquals(today, AppHost.app.getSharedPreferences("actionPlanFirstCheck", 0).getString("date", ""))
        prompt.findViewById<View>(R.id.contentPositiveButton).performClick()
        AppHost.settle(5)
        // The review request has run to its end (flow shown or store page opened): the sheet closes.
        assertTrue(!prompt.isShowing)
    }
}
