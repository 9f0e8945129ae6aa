package app.routine.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import androidx.lifecycle.viewModelScope
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.repository.Repository
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the action-plan edit screen (CategoryActionEditActivity) and its repeat sheet: the
 * plan's fields, the repeat rule being built (RRULE parts "freq", "interval", "wkst", "byDay",
 * "byMonth", "byMonthDay", "count", "until") and the reminder time. The listeners in
 * app.routine.edit read and write it; SaveActionPlanClickListener turns it into an ActionPlan.
 * Text values are kept as strings, as the edit fields give them. Built by ViewModelFactory (mode 2)
 * with the app's repository, or with a repository of its own.
 */
class ActionEditViewModel(val repository: Repository = Repository()) : ViewModel() {

    /** The plan being edited (a new plan has none). */
    val actionPlan = f0_2<ActionPlan?>()
    val userInfo = f0_2<UserInfo?>()

    /** The signed-in user's categories, loaded by CategoryListLoader. */
    val categories: MutableList<Category> = mutableListOf()
    val selectedCategory = f0_2<Category?>()
    /** The plan's category: the one chosen in the picker (one value under both names). */
    val category get() = selectedCategory

    /** The plan's colour (a category colour such as "#5D47B4"). */
    val color = f0_2("")
    val colorIndex = f0_2("")

    val title = f0_2("")
    val memo = f0_2("")

    /**
     * The two-way bound fields of the edit form (name, note, title, link, description and search
     * boxes).
     */
    @JvmField val nameData = f0_2("")
    /** The note box is the plan's memo, the title box its title (one value under both names). */
    @JvmField val noteData = memo
    @JvmField val titleData = title
    @JvmField val linkData = f0_2("")
    @JvmField val descriptionData = f0_2("")
    @JvmField val searchData = f0_2("")

    /** The day the screen was opened on. */
    val selectedDate = f0_2<LocalDate>(LocalDate.now())

    /**
     * The plan's dates, picked as a range in the calendar (ClickDispatcher 12): null until picked.
     */
    val startDate = f0_2<LocalDate?>()
    val endDate = f0_2<LocalDate?>()
    val isDateChanged = f0_2(false)
    val dateMap = f0_2<MutableMap<String, String>>(mutableMapOf())

    /** Estimated time of the plan, and the total in minutes computed on save. */
    val estHours = f0_2("")
    val estMinutes = f0_2("")
    val hoursInput = f0_2("")
    val minutesInput = f0_2("")
    val bufferMinutes = f0_2("0")
    val totalTime = f0_2("0")

    val subTasks = f0_2<MutableList<SubTask>>(ArrayList())

    /** Reminder time ("hour", "minute"; the label shown is "AM/PM hh:mm"). */
    val hour = f0_2("")
    val minute = f0_2("")
    val pickerHour = f0_2("")
    val pickerMinute = f0_2("")
    val timeLabel = f0_2("")
    val reminderTime = f0_2("")
    /**
     * The pickers write hour/minute (TimeChangedListener) and their confirm buttons read them as
     * start/end hour and minute: one value each. The reminder sheet's confirm writes startTime,
     * which the save reads as reminderTime; the time sheet's confirm writes endTime, shown as
     * timeLabel.
     */
    val startHour get() = hour
    val startMinute get() = minute
    val endHour get() = hour
    val endMinute get() = minute
    val startTime get() = reminderTime
    val endTime get() = timeLabel

    /** The repeat rule being built and its parts. */
    val recurrenceRule = f0_2<MutableMap<String, String>>(mutableMapOf())
    val recurrenceText = f0_2("")
    val frequency = f0_2("")
    val interval = f0_2("1")
    val weekStart = f0_2("MO")
    val byDay = f0_2("")
    val byMonth = f0_2("")
    val byMonthDay = f0_2("")
    val monthDays = f0_2("")
    val yearDay = f0_2("")
    val count = f0_2("0")
    val until = f0_2("")
    /**
     * The repeat sheet's fields (RepeatCountWatcher): "Ends after" writes countInput, "Every"
     * timesInput; its Done reads them as count and interval (one value under both names).
     */
    val countInput get() = count
    val timesInput get() = interval
    /** The end options (RepeatRadioListener) write repeatCount and repeatUntil: count and until. */
    val repeatCount get() = count
    val repeatUntil get() = until
    val dayOfMonthLabel = f0_2("")
    val weekdayLabel = f0_2("")
    val ordinalLabel = f0_2("")
    val optionSelected = f0_2(false)

    /** Weekdays of a weekly repeat ("Mon" .. "Sun" to picked), as stored in rpt_day. */
    val weekdays = f0_2<Map<String, Boolean>>(mapOf())

    /** Weekday picks of the repeat sheet, Monday to Sunday. */
    var selectedDays: MutableMap<String, Boolean> = linkedMapOf(
        "Mon" to false, "Tue" to false, "Wed" to false, "Thu" to false,
        "Fri" to false, "Sat" to false, "Sun" to false
    )

    /** The repeat sheet's chips and their reset values. */
    val repeatType = f0_2("")
    val repeatInterval = f0_2("1")
    val repeatWeekdays = f0_2("")
    val repeatMonth = f0_2("")
    val repeatDayOfMonth = f0_2("")
    val repeatStart = f0_2("")
    val repeatEnd = f0_2("")
    val repeatCustom = f0_2("")
    val daysLiveData = f0_2<MutableList<String>>(ArrayList())

    /** True once anything was edited; back then asks before leaving (ActionDispatcher 13). */
    val hasChanges = f0_2(false)
    val isLoading = f0_2(false)
    val errorMessage = f0_2<String?>()

    /** Loads the signed-in user's categories into [categories] as the screen opens. */
    val loadJob: Job = viewModelScope.launch { CategoryListLoader(this@ActionEditViewModel) }
}
