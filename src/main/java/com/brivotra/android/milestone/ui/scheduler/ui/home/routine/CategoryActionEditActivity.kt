package com.brivotra.android.milestone.ui.scheduler.ui.home.routine

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ad.ClickDispatcher
import app.brirevio.ActionDispatcher
import app.chatbot.listener.SubTaskListener
import app.milestone.ui2.SubtaskAdapter
import app.purchase.StepCounterActivity
import app.routine.edit.ActionEditCheckedListener
import app.routine.edit.ActionEditViewModel
import app.routine.edit.ActionFieldWatcher
import app.routine.edit.CategoryColorLoader
import app.routine.edit.FocusTouchListener
import app.routine.edit.RepeatClickHandler
import app.routine.edit.SaveActionPlanClickListener
import app.routine.edit.StartDateChangedListener
import app.ui.binding.EventEditBinding
import app.ui.binding.ScheduleFormBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.UserInfo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

/**
 * Creates or edits an action plan ("item" extra with "edit" = "edit"; otherwise a new plan on
 * "date"): title, dates, estimated time, repeat rule, reminder, memo, link and subtasks. Saving
 * (SaveActionPlanClickListener) writes `User/{uid}/action_plan_list` and arms the reminder; the
 * other controls are handled by app.routine.edit.
 */
class CategoryActionEditActivity : StepCounterActivity(), SubTaskListener {

    lateinit var binding: EventEditBinding
    lateinit var viewModel: ActionEditViewModel
    lateinit var analytics: FirebaseAnalytics
    lateinit var locale: Locale

    /** The subtasks of the plan. */
    lateinit var adapter: SubtaskAdapter

    /** The month shown by the repeat-end calendar of the repeat sheet. */
    var yearMonth: YearMonth = YearMonth.now()
    /** The day last tapped in the repeat calendar (ClickDispatcher kind 12); null until then. */
    var selectedDate: LocalDate? = null
    /**
     * The plan's end date before an Ends-on date was picked (an opened plan's until was one: its start
     * date); the other end options put it back.
     */
    var endDateBeforePick: LocalDate? = null

    /** Back asks before dropping unsaved changes (ActionDispatcher 13). */
    val backPressedCallback = ActionDispatcher(this, 13)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_action_edit)
        viewModel = ViewModelProvider(this)[ActionEditViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        analytics = FirebaseAnalytics.getInstance(this)
        locale = resources.configuration.locales[0]

        // The plan being edited, or a new one starting on the given date.
        val plan: ActionPlan? = intent.getParcelableExtra("item")
        val date = intent.getStringExtra("date") ?: LocalDate.now().toString()
        if (plan != null) {
            viewModel.actionPlan.value = plan
            viewModel.title.value = plan.title
            viewModel.startDate.value = LocalDate.parse(plan.st_date.ifBlank { date })
            viewModel.endDate.value = LocalDate.parse(plan.ed_date.ifBlank { date })
            viewModel.estHours.value = plan.est_time_hh
            viewModel.estMinutes.value = plan.est_time_mm
            viewModel.memo.value = plan.memo
            viewModel.subTasks.value = plan.subTasks ?: ArrayList()
            // The repeat rule and weekdays, as the save reads them (the rule's text as its sheet writes it).
            viewModel.recurrenceRule.value = plan.rpt_rule.toMutableMap()
            viewModel.weekdays.value = plan.rpt_day.toMap()
            // The repeat sheet shows the rule's days picked; its Done reads them from selectedDays.
            plan.rpt_rule["byDay"]?.split(",")?.forEach { viewModel.selectedDays[it] = true }
            // Its interval, count and end too: the sheet shows them before its watchers listen.
            plan.rpt_rule["interval"]?.let { viewModel.interval.value = it }
            plan.rpt_rule["count"]?.let { viewModel.count.value = it }
            plan.rpt_rule["until"]?.let { viewModel.until.value = it; endDateBeforePick = viewModel.startDate.value }
            if (plan.rpt_rule.isNotEmpty()) viewModel.recurrenceText.value =
                formatRecurrence(viewModel.startDate.value.toString(), viewModel.endDate.value.toString(), plan.rpt_rule)
            yearMonth = YearMonth.from(LocalDate.parse(viewModel.startDate.value.toString()))
            // The plan's category gives the colour once the categories are loaded.
            lifecycleScope.launch { CategoryColorLoader(this@CategoryActionEditActivity, plan) }
        } else {
            viewModel.startDate.value = LocalDate.parse(date)
            viewModel.endDate.value = LocalDate.parse(date)
            viewModel.subTasks.value = ArrayList()
        }
        intent.getStringExtra("color")?.let { viewModel.color.value = it }

        // The signed-in user's document decides the membership-only parts (subtasks).
        auth.currentUser?.uid?.let { uid ->
            fireStore.collection("User").document(uid).get().addOnSuccessListener { document ->
                viewModel.userInfo.value = document.toObject(UserInfo::class.java)
            }
        }

        adapter = SubtaskAdapter(this, "edit", viewModel.color.value.toString())
        binding.recyclerView.adapter = adapter
        adapter.submitList(viewModel.subTasks.value)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.closeButton.setOnClickListener { backPressedCallback.handleOnBackPressed() }
        val save = SaveActionPlanClickListener(this, auth.currentUser)
        binding.saveButton.setOnClickListener { save.invoke(it) }

        binding.titleInput.addTextChangedListener(ActionFieldWatcher(this, 0))
        binding.descriptionInput.addTextChangedListener(ActionFieldWatcher(this, 1))
        binding.noteInput.addTextChangedListener(ActionFieldWatcher(this, 2))
        binding.descriptionInput.setOnTouchListener(FocusTouchListener(this, 0))
        binding.noteInput.setOnTouchListener(FocusTouchListener(this, 1))

        // The switch turns the reminder on (time sheet); the check selects every weekday.
        binding.repeatSwitch.isChecked = plan?.reminder?.isNotEmpty() == true
        plan?.reminder?.firstOrNull()?.let {
            viewModel.reminderTime.value = it
            // The reminder line shows only with a reminder (as the time sheet's confirm shows it).
            binding.repeatLayout.visibility = android.view.View.VISIBLE
            // The reminder line and the time sheets read it as hour and minute ("PM 03:30" is 15 and 30).
            val time = it.split(" ")[1].split(":")
            viewModel.hour.value = (time[0].toInt() + if (it.startsWith("PM")) 12 else 0).toString()
            viewModel.minute.value = time[1].toInt().toString()
        }
        binding.repeatSwitch.setOnCheckedChangeListener(ActionEditCheckedListener(this, 1))
        binding.allDayCheck.setOnCheckedChangeListener(ActionEditCheckedListener(this, 0))
        binding.allDayCheck.isChecked = plan?.rpt_day?.count { it.value } == 7
        // "+ Subtask": members get a new subtask row, others the membership screen.
        binding.button.setOnClickListener(ClickDispatcher(11, this, auth.currentUser))
        binding.eventCategoryLabel.setOnClickListener(RepeatClickHandler(this, 2))
        binding.timeText.setOnClickListener(RepeatClickHandler(this, 3))
        // Repeat chips: monthly (4), yearly (7), custom opens the repeat-rule sheet (8), where the
        // days of a weekly rule are picked one by one; a weekday chip opens that sheet too.
        binding.monthlyText.setOnClickListener(RepeatClickHandler(this, 4))
        binding.yearlyText.setOnClickListener(RepeatClickHandler(this, 7))
        binding.customText.setOnClickListener(RepeatClickHandler(this, 8))
        listOf(binding.mondayText, binding.tuesdayText, binding.wednesdayText, binding.thursdayText,
            binding.fridayText, binding.saturdayText, binding.sundayText)
            .forEach { it.setOnClickListener(RepeatClickHandler(this, 8)) }

        updateTimeFields()
    }

    /** Shows the estimated time and the dates of the plan in their fields. */
    fun updateTimeFields() {
        val hours = viewModel.estHours.value?.toString()?.toIntOrNull() ?: 0
        val minutes = viewModel.estMinutes.value?.toString()?.toIntOrNull() ?: 0
        binding.startTimeLabel.text = getString(R.string.total_est_time, hours, minutes)
        binding.dateText.text = viewModel.startDate.value?.toString().orEmpty()
        findViewById<android.widget.TextView>(R.id.end_date_text).text = viewModel.endDate.value?.toString().orEmpty()
    }

    /** Clears the screen's weekday choice (the every-day pick); the sheet's day picks stay. */
    fun resetWeekdays() {
        viewModel.weekdays.value = mapOf()
    }

    /** Picks the repeat's end date in the repeat sheet; the sheet's date line and the editor's show it. */
    fun showDatePicker(sheet: ScheduleFormBinding) {
        val start = runCatching { LocalDate.parse(viewModel.startDate.value.toString()) }.getOrDefault(LocalDate.now())
        val dialog = DatePickerDialog(this, { view, year, month, day ->
            val picked = LocalDate.of(year, month + 1, day)
            StartDateChangedListener(sheet, this).onDateChanged(view, year, month, day)
            endDateBeforePick = endDateBeforePick ?: viewModel.endDate.value
            viewModel.endDate.value = picked
            viewModel.hasChanges.value = true
            updateTimeFields()
        }, start.year, start.monthValue - 1, start.dayOfMonth)
        dialog.datePicker.minDate = java.sql.Date.valueOf(start.toString()).time
        dialog.show()
    }

    /**
     * Never ends / Ends after (RepeatRadioListener): a picked end date is dropped, so the plan's end
     * date and both date lines go back to what they were before the pick (the sheet's, the start date).
     */
    fun dropPickedEndDate(sheet: ScheduleFormBinding) {
        val end = endDateBeforePick ?: return
        val start = viewModel.startDate.value!!
        StartDateChangedListener(sheet, this).onDateChanged(null, start.year, start.monthValue - 1, start.dayOfMonth)
        viewModel.endDate.value = end
        updateTimeFields()
    }

    /**
     * Describes a repeat rule (RRULE parts "freq", "interval", "byDay", "count", "until") for the
     * repeat label, e.g. "Every week (MO, WE) · 2026-01-05 ~ 2026-03-01"; the end only with an until.
     */
    fun formatRecurrence(startDate: String, endDate: String, params: Map<String, *>): String {
        val interval = params["interval"]?.toString()?.toIntOrNull() ?: 1
        val base = when (params["freq"]?.toString()?.lowercase()) {
            "daily" -> if (interval > 1) "$interval ${getString(R.string.repeat_days)}" else getString(R.string.routine_every_day)
            "weekly" -> getString(R.string.routine_every_week)
            "monthly" -> getString(R.string.routine_every_month)
            "yearly" -> getString(R.string.routine_every_year)
            else -> ""
        }
        val builder = StringBuilder(base)
        params["byDay"]?.toString()?.takeIf { it.isNotBlank() }?.let { builder.append(" (").append(it).append(")") }
        params["byMonthDay"]?.toString()?.takeIf { it.isNotBlank() }?.let { builder.append(" ").append(it) }
        params["count"]?.toString()?.takeIf { it.isNotBlank() }?.let { builder.append(" × ").append(it) }
        builder.append(" · ").append(startDate)
        params["until"]?.toString()?.takeIf { it.isNotBlank() }?.let { builder.append(" ~ ").append(endDate) }
        return builder.toString().trim()
    }

    override fun onSubTaskRenamed(subTask: SubTask, newName: String) {
        subTask.title = newName
        viewModel.hasChanges.value = true
    }

    override fun onSubTaskToggled(subTask: SubTask, position: Int) {
        // Done subtasks are marked on the plan lists; here a toggle only marks the edit.
        viewModel.hasChanges.value = true
        adapter.notifyItemChanged(position)
    }

    override fun onSubTasksReordered(fromPosition: Int, toPosition: Int) {
        val list = viewModel.subTasks.value ?: return
        if (fromPosition !in list.indices || toPosition !in list.indices) return
        val moved = list.removeAt(fromPosition)
        list.add(toPosition, moved)
        adapter.notifyItemMoved(fromPosition, toPosition)
        viewModel.hasChanges.value = true
    }

    override fun onSubTaskUpdated(subTask: SubTask, type: String) {
        viewModel.hasChanges.value = true
    }

    /** The delete button of a subtask row: the list without it is a new one, so the differ sees the row go. */
    override fun deleteSubTask(holder: Any, item: SubTask) {
        val list = viewModel.subTasks.value?.toMutableList() ?: return
        val index = list.indexOfFirst { it.id == item.id }
        if (index < 0) return
        list.removeAt(index)
        viewModel.subTasks.value = list
        adapter.submitList(list)
        viewModel.hasChanges.value = true
    }
}
