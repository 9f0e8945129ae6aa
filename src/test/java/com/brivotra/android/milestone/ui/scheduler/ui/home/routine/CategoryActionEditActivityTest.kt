/*
 * Opens the plan editor from a plan's row on Home and checks what Save writes to action_plan_list,
 * which reminder alarms it arms, how the repeat sheet fills rpt_rule, and how subtasks and leaving
 * behave. openEditorFromHome seeds one plan for either a returning guest or a paid member,
 * launches Home and taps into the editor, setting the shared fields plans and planId that every
 * test reads afterwards. Reopening after a save goes through openPlanRow on the activity on top.
 * Alarms and notifications are read through Robolectric's AlarmManager and NotificationManager
 * shadows.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.routine

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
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
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/** Jobs 14, 15 and 55: a home plan opened in its editor; saving it, its repeat rule and reminder, and the subtask gate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryActionEditActivityTest {
    @After
    fun leave() = AppHost.leave()

    private lateinit var plans: CollectionReference
    private lateinit var planId: String

    /**
     * Depth-first exact-text search over shown TextViews, children in index order. It is typed
     * View so a result can be clicked or climbed directly, and it returns null when nothing
     * matches.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * A returning guest (or, with [member], a signed-in member whose billing record the test writes
     * as the purchase path stores it) with a plan of today that has one subtask (or [subtasks]); the first
     * one's row on Home opens the editor. With a repeat [rule], the plan has that rule, a 3:30 PM reminder
     * and no subtask, and its own row opens the editor.
     */
    private fun openEditorFromHome(member: Boolean = false, rule: Map<String, String>? = null,
                                   subtasks: List<String> = listOf("Outline")): CategoryActionEditActivity {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        if (member) {
            // Member path: sign up, then write the User document with Active billing and a Work
            // category for the plan to belong to.
            auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
            val uid = auth.currentUser!!.uid
            val doc = FirebaseFirestore.getInstance().collection("User").document(uid)
            doc.set(mapOf("id" to uid, "name" to "Ann", "billingInfo" to mapOf("status" to "Active")))
            doc.collection("category_list").document("work").set(Category(color = "one", id = "work", title = "Work", work = true))
        } else {
            // Guest path: launch once and leave, after which the guest's category_list holds the
            // Work goal read below. setDailyTime is then marked true. commit writes synchronously,
            // so the flag is in place before the next launch.
            AppHost.launch()
            AppHost.leave()
            AppHost.app.getSharedPreferences("brireVio", 0).edit().putBoolean("setDailyTime", true).commit()
        }
        // By now both paths have a signed-in currentUser whose uid keys the User document.
        val user = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid)
        val work = user.collection("category_list").get().result.documents.first { it.getString("title") == "Work" }
        val today = LocalDate.now().toString()
        plans = user.collection("action_plan_list")
        planId = UUID.randomUUID().toString()
        // With a rule, the plan has no subtasks (null), the rule and a reminder stored as PM
        // 03:30. Without one, it has one SubTask per name, each with a random id, and an empty
        // reminder list.
        plans.document(planId).set(ActionPlan(id = planId, category_id = work.id, title = "Write the report",
            est_time_hh = "1", est_time_mm = "0", st_date = today, ed_date = today,
            subTasks = if (rule != null) null else subtasks.map { SubTask(it, 20, UUID.randomUUID().toString(), arrayListOf()) }.toMutableList(),
            rpt_rule = rule.orEmpty().toMutableMap(), reminder = if (rule != null) mutableListOf("PM 03:30") else mutableListOf()))
        val home = AppHost.launch()
        // A plan with a rule has no subtask row, so its own row is tapped.
        if (rule != null) return openPlanRow(home)
        // Home's list may still be loading at the first look.
        val outline = find(home.window.decorView, subtasks[0]) ?: find(AppHost.settle().window.decorView, subtasks[0])
        (outline!!.parent.parent as View).performClick()
        return AppHost.settle() as CategoryActionEditActivity
    }

    /** Taps the row that shows [text]: the nearest view around it that listens to clicks. */
    private fun tapRow(root: View, text: String) {
        var row: View = find(root, text)!!
        // If no ancestor has a click listener, the climb reaches the top of the view tree, where
        // the cast to View fails.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /** The plan's own Home row opens its editor. */
    private fun openPlanRow(home: Activity): CategoryActionEditActivity {
        tapRow(home.window.decorView, "Write the report")
        return AppHost.settle() as CategoryActionEditActivity
    }

    /** The reminder switch's time sheet: [hour]:[minute], its save button, then the editor's Save. */
    private fun remindAtAndSave(screen: CategoryActionEditActivity, hour: Int, minute: Int) {
        // This assumes the reminder is off, so the switch opens the time sheet. TimePicker.hour is
        // 0–23, so 15 is 3 PM.
        screen.binding.repeatSwitch.performClick()
        AppHost.settle(3)
        val sheet = ShadowDialog.getLatestDialog()
        val picker = sheet.findViewById<TimePicker>(R.id.timePicker)
        picker.hour = hour
        picker.minute = minute
        // The sheet's save is pressed before the editor's, so the chosen time is part of the saved
        // plan.
        sheet.findViewById<View>(R.id.timePickerSaveButton).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
    }

    @Test
    fun editingAPlanSavesItAndSetsItsReminder() {
        val screen = openEditorFromHome()
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "plan-edit.png")) }
        assertEquals("Write the report", screen.binding.titleInput.text.toString())

        screen.binding.titleInput.setText("Write the final report")
        remindAtAndSave(screen, 15, 30)

        val saved = plans.document(planId).get().result
        assertEquals("Write the final report", saved.getString("title"))
        val reminder = saved.get("reminder") as List<*>
        assertEquals(1, reminder.size)
        // 15:30 is stored with a PM prefix; only the prefix is checked.
        assertTrue(reminder.toString(), reminder[0].toString().startsWith("PM"))
        val alarms = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // The alarm is told apart by its title extra. A plan with no rule is armed as notRepeat.
        val fired = alarms.map { shadowOf(it.operation).savedIntent }.single { it.getStringExtra("title") == "Write the final report" }
        assertEquals("notRepeat", fired.getStringExtra("type"))
        // The reminder_code preferences gain an entry keyed by the plan's id.
        assertTrue(AppHost.app.getSharedPreferences("reminder_code", 0).contains(planId))
    }

    @Test
    fun aGoalPickedInTheEditorsGoalPickerIsSavedAsThePlansGoal() {
        val screen = openEditorFromHome()
        // Any goal of the user other than Work.
        val other = FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .collection("category_list").get().result.documents.first { it.getString("title") != "Work" }
        screen.binding.eventCategoryLabel.performClick()
        AppHost.settle(2)
        // The goal picker is the DialogFragment added under the tag select_category.
        val picker = screen.supportFragmentManager.findFragmentByTag("select_category") as DialogFragment
        System.getProperty("png.dir")?.let { AppHost.png(picker.dialog!!.window!!.decorView, File(it, "plan-goal-picker.png")) }
        tapRow(picker.dialog!!.window!!.decorView, other.getString("title")!!)
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        assertEquals(other.id, plans.document(planId).get().result.getString("category_id"))
    }

    @Test
    fun aWeeklyRuleOnMondayAndWednesdayEveryTwoWeeksEndingAfterThreeIsSavedAndArmedForThoseDaysAtNoon() {
        val screen = openEditorFromHome()
        // The custom chip opens the repeat-rule sheet: every 2 weeks, Mon and Wed, ends after 3 times, Done.
        screen.binding.customText.performClick()
        AppHost.settle(2)
        val repeat = ShadowDialog.getLatestDialog()
        // Position 1 of the frequency spinner comes out as weekly, as the saved freq confirms. The
        // two taps below pick the days saved as Mon,Wed.
        repeat.findViewById<Spinner>(R.id.scheduleEditorView4).setSelection(1)
        AppHost.settle(2)
        repeat.findViewById<EditText>(R.id.scheduleEditorView3).setText("2")
        repeat.findViewById<View>(R.id.scheduleEditorView14).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView12).performClick()
        repeat.findViewById<View>(R.id.repeat_end_occurrences).performClick()
        repeat.findViewById<EditText>(R.id.scheduleEditorView24).setText("3")
        System.getProperty("png.dir")?.let { AppHost.png(repeat.window!!.decorView, File(it, "repeat-sheet.png")) }
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        AppHost.settle(2)
        remindAtAndSave(screen, 12, 15)

        val rule = plans.document(planId).get().result.get("rpt_rule") as Map<*, *>
        assertEquals("weekly", rule["freq"])
        assertEquals("Mon,Wed", rule["byDay"])
        assertEquals("2", rule["interval"])
        assertEquals("3", rule["count"])
        val alarms = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val alarm = alarms.single { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Write the report" }
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals("customRepeat", fired.getStringExtra("type"))
        assertEquals("Mon,Wed", fired.getStringExtra("byDay"))
        // The trigger time is read in the default time zone and must be 12:15, the time picked in
        // the sheet.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(15, at.get(Calendar.MINUTE))
    }

    @Test
    fun aWeeklyRuleWhoseSheetIsDoneTwiceKeepsItsDaysOnce() {
        val screen = openEditorFromHome()
        // Weekly on Mon and Wed, Done; then the sheet opened again and Done once more.
        screen.binding.customText.performClick()
        AppHost.settle(2)
        val repeat = ShadowDialog.getLatestDialog()
        repeat.findViewById<Spinner>(R.id.scheduleEditorView4).setSelection(1)
        AppHost.settle(2)
        repeat.findViewById<View>(R.id.scheduleEditorView14).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView12).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        AppHost.settle(2)
        screen.binding.customText.performClick()
        AppHost.settle(2)
        // The second Done, with no change, must not append the days again, e.g. as
        // Mon,Wed,Mon,Wed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scheduleEditorView29).performClick()
        AppHost.settle(2)
        remindAtAndSave(screen, 12, 15)

        assertEquals("Mon,Wed", (plans.document(planId).get().result.get("rpt_rule") as Map<*, *>)["byDay"])
    }

    @Test
    fun aReopenedWeeklyPlanShowsItsReminderKeepsItsDaysThroughTheSheetAndARenameReachesItsReminder() {
        // Weekly on today's weekday and the one three days on (in week order), so the plan is on today's list.
        val byDay = listOf(0L, 3L).map { LocalDate.now().plusDays(it).dayOfWeek }.sorted()
            .joinToString(",") { it.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) }
        var screen = openEditorFromHome(rule = mapOf("freq" to "weekly", "interval" to "1", "wkst" to "MO", "byDay" to byDay))
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.repeatLayout.parent as View, File(it, "plan-reopened.png")) }
        // The stored PM 03:30 is shown through reminder_before_format with 15 and 30, its 24-hour
        // parts.
        assertEquals(screen.getString(R.string.reminder_before_format, "15", "30"), screen.binding.reminderLabel.text.toString())
        // The repeat sheet's Done without a change, then Save: the reminder is armed with the rule's days.
        screen.binding.customText.performClick()
        AppHost.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scheduleEditorView29).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        val alarms = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single fails if the rename leaves a second customRepeat alarm behind.
        fun armed() = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getStringExtra("type") == "customRepeat" }
        assertEquals(byDay, shadowOf(armed().operation).savedIntent.getStringExtra("byDay"))

        // Opened again and renamed: the armed reminder goes off with the new title.
        screen = openPlanRow(AppHost.top())
        screen.binding.titleInput.setText("Write the weekly report")
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        assertEquals("Write the weekly report", plans.document(planId).get().result.getString("title"))
        // The permission is granted before firing so that posting the notification is allowed.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        alarms.fireAlarm(armed())
        // fireAlarm sends the alarm's PendingIntent; idling the main looper lets its receiver run
        // and post the notification.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Write the weekly report"), posted.map { shadowOf(it).contentTitle.toString() })
    }

    @Test
    fun aReminderSwitchedOffAndOnAndSavedKeepsThePlanOnHome() {
        val screen = openEditorFromHome()
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.repeatLayout.parent as View, File(it, "plan-edit-no-reminder.png")) }
        // The reminder layout is hidden while the seeded plan has no reminder.
        assertTrue(!screen.binding.repeatLayout.isShown)
        // The switch opens the time sheet; its Cancel switches the reminder off again.
        screen.binding.repeatSwitch.performClick()
        AppHost.settle(3)
        // Cancel turns the switch off again, so the next switch click opens the time sheet for
        // 8:55.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.timePickerCancelButton).performClick()
        remindAtAndSave(screen, 8, 55)

        // ed_date stays today, which keeps the plan on Home's list.
        assertEquals(LocalDate.now().toString(), plans.document(planId).get().result.getString("ed_date"))
        assertTrue(find(AppHost.top().window.decorView, "Write the report") != null)
    }

    @Test
    fun aReopenedRuleKeepsItsIntervalAndCountThroughTheSheetsDone() {
        val byDay = listOf(0L, 3L).map { LocalDate.now().plusDays(it).dayOfWeek }.sorted()
            .joinToString(",") { it.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) }
        // Interval 3 and count 5 must both come back unchanged through Done and Save.
        val screen = openEditorFromHome(rule = mapOf("freq" to "weekly", "interval" to "3", "wkst" to "MO", "byDay" to byDay, "count" to "5"))
        screen.binding.customText.performClick()
        AppHost.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scheduleEditorView29).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)

        val rule = plans.document(planId).get().result.get("rpt_rule") as Map<*, *>
        assertEquals(listOf("3", "5"), listOf(rule["interval"], rule["count"]))
    }

    /** A weekly rule on today's weekday (so the plan is on today's list), with [more] parts. */
    private fun weeklyToday(vararg more: Pair<String, String>) = mapOf("freq" to "weekly", "interval" to "1", "wkst" to "MO",
        "byDay" to LocalDate.now().dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH)) + more

    @Test
    fun aReminderSwitchedOffAndSavedIsClearedFromThePlan() {
        val screen = openEditorFromHome(rule = weeklyToday())
        // The plan already has a reminder, so this click switches it off.
        screen.binding.repeatSwitch.performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)

        assertEquals(emptyList<Any>(), plans.document(planId).get().result.get("reminder"))
        assertTrue(!AppHost.app.getSharedPreferences("reminder_code", 0).contains(planId))
    }

    @Test
    fun neverEndsInTheRepeatSheetSavesAndArmsTheRuleWithoutItsCount() {
        val screen = openEditorFromHome(rule = weeklyToday("count" to "5"))
        screen.binding.customText.performClick()
        AppHost.settle(2)
        val repeat = ShadowDialog.getLatestDialog()
        // Never ends must drop count from the saved rule and from the armed alarm's extras.
        repeat.findViewById<View>(R.id.repeat_infinitely).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)

        assertEquals(null, (plans.document(planId).get().result.get("rpt_rule") as Map<*, *>)["count"])
        val alarms = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val fired = shadowOf(alarms.single { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Write the report" }.operation).savedIntent
        assertEquals(listOf("customRepeat", null), listOf(fired.getStringExtra("type"), fired.getStringExtra("count")))
    }

    /** Opens [screen]'s repeat sheet and picks Ends on, 35 days from today; returns the sheet and that date. */
    private fun pickEndDate(screen: CategoryActionEditActivity): Pair<android.app.Dialog, LocalDate> {
        screen.binding.customText.performClick()
        AppHost.settle(2)
        val repeat = ShadowDialog.getLatestDialog()
        repeat.findViewById<View>(R.id.repeat_end_date).performClick()
        // 35 days from today, well past the weekly start.
        val end = LocalDate.now().plusDays(35)
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePickerDialog months are zero-based, so monthValue − 1.
        picker.updateDate(end.year, end.monthValue - 1, end.dayOfMonth)
        // The extra settle runs only when a screenshot is taken.
        System.getProperty("png.dir")?.let { AppHost.settle(); AppHost.png(picker.window!!.decorView, File(it, "repeat-end-picker.png")) }
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(2)
        return repeat to end
    }

    @Test
    fun anEndDatePickedInTheRepeatSheetShowsThereAndInTheEditorIsSavedAndShowsAgainWhenReopened() {
        var screen = openEditorFromHome(rule = weeklyToday())
        val (repeat, end) = pickEndDate(screen)
        // The sheet's date line reads as the sheet writes dates ("Thu Jan 28,2027"); the editor's, ISO.
        val line = "${end.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${end.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${end.dayOfMonth},${end.year}"
        assertTrue(find(repeat.window!!.decorView, line) != null)
        assertEquals(end.toString(), screen.findViewById<TextView>(R.id.end_date_text).text.toString())
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)

        val saved = plans.document(planId).get().result
        assertEquals(end.toString(), (saved.get("rpt_rule") as Map<*, *>)["until"])
        // ed_date is moved to the rule's until date.
        assertEquals(end.toString(), saved.getString("ed_date"))
        // Reopened: the editor shows the rule, and its sheet marks Ends on with the end date.
        screen = openPlanRow(AppHost.top())
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.recurrenceText.parent as View, File(it, "plan-edit-rule.png")) }
        val day = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        // The rule line is the every-week text, today's day in brackets, the start date and ~ the
        // end date.
        assertEquals("${screen.getString(R.string.routine_every_week)} ($day) · ${LocalDate.now()} ~ $end", screen.binding.recurrenceText.text.toString())
        screen.binding.customText.performClick()
        AppHost.settle(2)
        assertTrue(find(ShadowDialog.getLatestDialog().window!!.decorView, line) != null)
    }

    @Test
    fun anEndDatePickedThenNeverEndsInTheRepeatSheetIsDroppedAndThePlanKeepsItsOwnEndDate() {
        val screen = openEditorFromHome(rule = weeklyToday())
        val repeat = pickEndDate(screen).first
        repeat.findViewById<View>(R.id.repeat_infinitely).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        AppHost.settle(2)
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.recurrenceText.parent as View, File(it, "plan-edit-rule-never.png")) }
        // The rule line has no end; Save stores the end date a plan saved without the detour keeps.
        val day = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        assertEquals("${screen.getString(R.string.routine_every_week)} ($day) · ${LocalDate.now()}", screen.binding.recurrenceText.text.toString())
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        // Dropping the picked end returns ed_date to today, the value the plan had before the
        // detour.
        assertEquals(LocalDate.now().toString(), plans.document(planId).get().result.getString("ed_date"))
    }

    @Test
    fun aPlanSavedWithAnEndDateThenNeverEndsOnALaterVisitIsStoredFromItsStartAndListedAfterTheOldEnd() {
        var screen = openEditorFromHome(rule = weeklyToday())
        val first = pickEndDate(screen).first
        first.findViewById<View>(R.id.scheduleEditorView29).performClick()
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        // Reopened from Home: Never ends, Done, Save.
        screen = openPlanRow(AppHost.top())
        screen.binding.customText.performClick()
        AppHost.settle(2)
        val repeat = ShadowDialog.getLatestDialog()
        repeat.findViewById<View>(R.id.repeat_infinitely).performClick()
        repeat.findViewById<View>(R.id.scheduleEditorView29).performClick()
        AppHost.settle(2)
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.dateText.parent as View, File(it, "plan-edit-never-later.png")) }
        val today = LocalDate.now()
        assertEquals(today.toString(), screen.findViewById<TextView>(R.id.end_date_text).text.toString())
        screen.binding.saveButton.performClick()
        AppHost.settle(5)
        assertEquals(today.toString(), plans.document(planId).get().result.getString("ed_date"))
        // Home's week calendar moved on to the week after the old end (35 days out): the plan's weekday there lists it.
        val later = today.plusWeeks(6)
        val home = AppHost.top()
        com.brivotra.android.milestone.ui.scheduler.ui.home.Home.fragment(home).binding.homeWeekCalendar.scrollToWeek(later)
        AppHost.settle(2)
        // Home's day cells read month.day without padding, e.g. 3.14 for 14 March.
        tapRow(home.window.decorView, "${later.monthValue}.${later.dayOfMonth}")
        assertTrue(find(AppHost.settle(5).window.decorView, "Write the report") != null)
    }

    @Test
    fun aSubtasksDeleteLeavesTheOtherRowsShowingTheirOwnNames() {
        // Twelve subtasks: Outline, then Step 1 to Step 11.
        val names = listOf("Outline") + (1..11).map { "Step $it" }
        val screen = openEditorFromHome(member = true, subtasks = names)
        // Only the children the RecyclerView has laid out are included.
        fun rows() = (0 until screen.binding.recyclerView.childCount).map { screen.binding.recyclerView.getChildAt(it) }
            .map { screen.binding.recyclerView.getChildViewHolder(it) as app.milestone.ui2.SubtaskViewHolder }
        rows().single { it.binding.titleInput.text.toString() == "Step 3" }.binding.subtaskDeleteBtn.performClick()
        AppHost.settle(2)
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.recyclerView, File(it, "plan-edit-subtask-deleted.png")) }
        // Rows are ordered by layoutPosition, so each remaining row must show its own name in the
        // original order with Step 3 removed.
        assertEquals(names - "Step 3", rows().sortedBy { it.layoutPosition }.map { it.binding.titleInput.text.toString() })
    }

    @Test
    fun aGuestAddingASubtaskIsSentToTheMembershipScreen() {
        val screen = openEditorFromHome()
        // For a guest, binding.button starts the membership screen with the
        // actionPlanEditSubTaskAdd type.
        screen.binding.button.performClick()
        val next = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(SignMembershipActivity::class.java.name, next.component!!.className)
        assertEquals("actionPlanEditSubTaskAdd", next.getStringExtra("type"))
    }

    @Test
    fun aMemberAddingASubtaskGetsANewSubtaskRow() {
        val screen = openEditorFromHome(member = true)
        // The member's plan was seeded with one subtask, Outline.
        assertEquals(1, screen.adapter.itemCount)
        screen.binding.button.performClick()
        AppHost.settle(2)
        assertEquals(2, screen.adapter.itemCount)
        System.getProperty("png.dir")?.let { AppHost.png(screen.binding.recyclerView, File(it, "plan-edit-subtasks.png")) }
        // The member stays on the editor; nothing else is on top.
        assertTrue(AppHost.top() === screen)
    }

    @Test
    fun savingWithoutATitleWarnsAndKeepsThePlan() {
        val screen = openEditorFromHome()
        screen.binding.titleInput.setText("")
        screen.binding.saveButton.performClick()
        AppHost.settle(2)

        // The no-title warning is searched for in every shown dialog and must appear exactly once.
        val warning = ShadowDialog.getShownDialogs().map { it.window!!.decorView }
            .mapNotNull { find(it, screen.getString(R.string.plan_edit_no_title)) }
        assertEquals(1, warning.size)
        assertEquals("Write the report", plans.document(planId).get().result.getString("title"))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun leavingAfterAChangeAsksFirstNoKeepsTheEditorAndLeaveDropsTheChange() {
        val screen = openEditorFromHome()
        screen.binding.titleInput.setText("Write the final report")
        fun ask(): View {
            screen.binding.closeButton.performClick()
            AppHost.settle(2)
            // The close button shows a DialogFragment under the tag dialog; its window holds the
            // question.
            return (screen.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!.window!!.decorView
        }
        val first = ask()
        System.getProperty("png.dir")?.let { AppHost.png(first, File(it, "plan-edit-leave.png")) }
        assertTrue(find(first, screen.getString(R.string.plan_edit_leave_question)) != null)
        // No dismisses the question and keeps the editor open.
        find(first, screen.getString(R.string.no))!!.performClick()
        AppHost.settle(2)
        assertTrue(!screen.isFinishing)

        find(ask(), screen.getString(R.string.plan_edit_leave_unsaved))!!.performClick()
        AppHost.settle(2)
        assertTrue(screen.isFinishing)
        // Leaving without saving keeps the stored title.
        assertEquals("Write the report", plans.document(planId).get().result.getString("title"))
    }
}
