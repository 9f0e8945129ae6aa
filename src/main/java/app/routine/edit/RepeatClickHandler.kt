/*
 * Handles taps on the routine edit screen, picking one action from the integer code given at
 * construction. Every branch runs inside the activity's scope, so `viewModel`, `binding`,
 * `getString` and `layoutInflater` all belong to that activity. Most branches change the view
 * model's LiveData (change flag, recurrence rule map, frequency, interval, month days, weekday
 * map, picked time) and repaint the repeat labels. Three branches open bottom sheets: two time
 * pickers and a custom repeat form. Their buttons and fields are handed on to other listeners by
 * further integer codes, with the sheet passed along so those listeners can close it.
 */
package app.routine.edit

import app.widget.MenuAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import ui.dialog.CategoryPickerDialog
import com.applovin.mediation.nativeAds.a_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.ui.binding.ScheduleFormBinding
import app.milestone.ui2.CheckedChangeListener
import ui.widget.BottomSheetHolder
import theme.ThemeTint
import androidx.core.view.WindowCompat
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * One instance is bound to one view, and `conversionDoi` fixes which branch of `onClick` runs on
 * every tap. Codes 0 to 8 have their own branches. Any other value falls to the final `else`
 * branch, which opens a time picker sheet that the user cannot cancel.
 */
class RepeatClickHandler(
    val activity: CategoryActionEditActivity,
    val conversionDoi: Int
) : View.OnClickListener {

    /**
     * Runs only the branch for the stored code. `v` is the tapped view: branches 1, 4 and 7 read
     * and flip its selected state, and branch 8 hands it to the repeat sheet.
     */
    override fun onClick(v: View) {
        when (conversionDoi) {
            // Goes through the dispatcher rather than finishing the activity, so any back
            // callbacks the activity has registered handle the tap first.
            0-> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                activity.apply {
                    // The change flag is set before the toggle, so both selecting and deselecting
                    // count as an edit. `optionSelected` always ends up equal to the view's new
                    // selected state.
                    viewModel.hasChanges.value = true
                    if (v.isSelected) {
                        v.isSelected = false
                        viewModel.optionSelected.value = false
                    } else {
                        v.isSelected = true
                        viewModel.optionSelected.value = true
                    }
                }
            }
            2 -> {
                activity.apply {
                    val categoryDialog = CategoryPickerDialog()
                    // The change flag is raised as soon as the picker opens, even if the user then
                    // closes it without choosing.
                    viewModel.hasChanges.value = true
                    // The tag "select_category" lets the dialog be found again in the fragment
                    // manager.
                    categoryDialog.show(supportFragmentManager, "select_category")
                }
            }
            3 ->{
                activity.apply {
                    val dialogView: View =
                        layoutInflater.inflate(R.layout.bottom_sheet_time_picker_dialog_layout, null)
                    // Time picker sheet with the rounded theme. The Save and Cancel buttons below
                    // go to `CategoryActionClickListener` with codes 7 and 8 and get this sheet so
                    // they can act on it.
                    val bottomSheetDialog = BottomSheetHolder(
                        this,
                        R.style.BottomSheetDialogTheme_Rounded
                    )
                    bottomSheetDialog.setContentView(dialogView)
                    bottomSheetDialog.window?.navigationBarColor =
                        ContextCompat.getColor(bottomSheetDialog.context, R.color.white)
                    // The window exists once content is set; the line above only used a safe call,
                    // while this one requires it.
                    val dialogWindow: Window = bottomSheetDialog.window!!
                    // White navigation bar, so its buttons are drawn dark.
                    WindowCompat.getInsetsController(dialogWindow, dialogView).isAppearanceLightNavigationBars = true
                    dialogView.findViewById<Button>(R.id.timePickerSaveButton)
                        .setOnClickListener(CategoryActionClickListener(this, bottomSheetDialog, 7))
                    dialogView.findViewById<Button>(R.id.timePickerCancelButton)
                        .setOnClickListener(CategoryActionClickListener(this, bottomSheetDialog, 8))
                    val timePicker: TimePicker = dialogView.findViewById<TimePicker>(R.id.timePicker)
                    // The stored hour and minute are strings; a non-numeric value makes `toInt`
                    // throw.
                    if (!viewModel.hour.value.isNullOrBlank()) timePicker.hour = viewModel.hour.value!!.toInt()
                    if (!viewModel.minute.value.isNullOrBlank()) timePicker.minute = viewModel.minute.value!!.toInt()
                    // A stored time label wins over the hour and minute set just above, because it
                    // is applied after them.
                    if (!viewModel.timeLabel.value.isNullOrBlank()) {
                        val parts = viewModel.timeLabel.value!!.split(" ")
                        val amp = parts[0]
                        // The label must have a space before the time and a colon inside it;
                        // without them the index lookups throw.
                        val timeParts = parts[1].split(":")
                        var hour = timeParts[0].toInt()
                        val minute = timeParts[1].toInt()
                        // The label is read as "AM|PM H:MM" with the marker first. "PM 3:15" gives
                        // hour 15 and minute 15, while an AM label keeps its hour as written, except 12 which becomes 0.
                        hour = hour % 12 + if (amp == "PM") 12 else 0
                        timePicker.hour = hour
                        timePicker.minute = minute
                    }
                    // Writes the picker's values back, so the view model matches what is shown
                    // even if the user saves without moving the picker. With nothing stored, that
                    // is the picker's own starting time.
                    viewModel.hour.value = timePicker.hour.toString()
                    viewModel.minute.value = timePicker.minute.toString()
                    // From here on, `TimeChangedListener` with code 2 keeps the view model in step
                    // as the picker moves.
                    timePicker.setOnTimeChangedListener(TimeChangedListener(this, 2))
                    bottomSheetDialog.show()
                }
            }
            4 -> {
                activity.apply {
                    // Start and end dates are turned to their `toString` form and parsed with a
                    // yyyy-MM-dd pattern. ISO `LocalDate` text fits that pattern. `getTime` gives
                    // midnight of each date in the default time zone, in milliseconds.
                    val simpleFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val startDate = simpleFormat.parse(viewModel.startDate.value.toString()).getTime()
                    val time = simpleFormat.parse(viewModel.endDate.value.toString()).getTime()
                    // Whole days between the start and end dates.
                    val diff = ((time - startDate) / (1000 * 60 * 60 * 24)).toInt()
                    // Tapping a selected monthly label turns it grey and empties the rule map.
                    // Tapping an unselected one tints it and writes a monthly rule.
                    if (v.isSelected) {
                        v.isSelected = false
                        v.background.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    this,
                                    R.color.repeat_label_unselected
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        // The safe call leaves things as they are when no rule map exists.
                        viewModel.recurrenceRule.value?.clear()
                    } else {
                        v.isSelected = true
                        // Tints the label with the routine's own colour string.
                        ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", v.background)
                        viewModel.frequency.value = "monthly"
                        viewModel.interval.value = "1"
                        // A one-day range repeats on that day of the month; a start on the 14th
                        // stores "14".
                        if (startDate == time) {
                            viewModel.monthDays.value = viewModel.startDate.value!!.dayOfMonth.toString()
                            binding.timeText.text = ""
                            binding.timeText.visibility = View.VISIBLE
                        } else if (diff < 30) {
                            binding.timeText.text = getString(R.string.repeat_monthly_days_notice)
                            binding.timeText.visibility = View.VISIBLE
                            for (i in 0..<(diff)) {
                                val monthDays = viewModel.monthDays
                                monthDays.value =
                                    monthDays.value + "${(viewModel.startDate.value?.plusDays(i.toLong()))?.dayOfMonth},"
                            }
                            val monthDays = viewModel.monthDays
                            monthDays.value = monthDays.value!!.dropLast(1)
                        }
                        // The rule map gets `freq`, `interval` and `wkst`, and `formatRecurrence`
                        // builds the display text from the start date, end date and that map.
                        viewModel.recurrenceRule.value?.put("freq", viewModel.frequency.value.toString())
                        viewModel.recurrenceRule.value!!.put("interval", viewModel.interval.value.toString())
                        viewModel.recurrenceRule.value!!.put("wkst", viewModel.weekStart.value.toString())
                        viewModel.recurrenceText.value = formatRecurrence(
                            viewModel.startDate.value!!.toString(),
                            viewModel.endDate.value!!.toString(),
                            viewModel.recurrenceRule.value!!
                        )
                    }
                    // Runs after either toggle direction. It clears the weekday labels and greys
                    // the yearly and custom labels, so monthly never stays selected together with
                    // them.
                    resetWeekdays()
                    binding.yearlyText.isSelected = false
                    binding.yearlyText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.customText.isSelected = false
                    binding.customText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
            }
            5 -> {
                activity.apply {
                    viewModel.hasChanges.value = true
                    // Code 5 selects all seven weekday labels in the routine colour. It does not
                    // touch the recurrence rule.
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.mondayText.background)
                    binding.mondayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.tuesdayText.background)
                    binding.tuesdayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.wednesdayText.background)
                    binding.wednesdayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.thursdayText.background)
                    binding.thursdayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.fridayText.background)
                    binding.fridayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.saturdayText.background)
                    binding.saturdayText.isSelected = true
                    ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", binding.sundayText.background)
                    binding.sundayText.isSelected = true
                    // The keys are the same three-letter day names that `showRepeatDialog` reads
                    // from `byDay`.
                    viewModel.weekdays.value = mapOf(
                        "Mon" to true,
                        "Tue" to true,
                        "Wed" to true,
                        "Thu" to true,
                        "Fri" to true,
                        "Sat" to true,
                        "Sun" to true
                    )
                    // Selecting every weekday greys and deselects monthly, yearly and custom, so
                    // weekly stands alone.
                    binding.monthlyText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.monthlyText.isSelected = false
                    binding.yearlyText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.yearlyText.isSelected = false
                    binding.customText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.customText.isSelected = false
                    // Shows the weekly notice in the shared `timeText` field, the same field the
                    // monthly and yearly branches use.
                    val message = getString(R.string.repeat_weekly_days_notice)
                    binding.timeText.text = message
                    binding.timeText.visibility = View.VISIBLE
                }
            }
            6 -> {
                activity.apply {
                    // Code 6 undoes code 5: each weekday label goes grey and is deselected, and
                    // the weekday map is set to all false. The monthly, yearly and custom labels
                    // are not touched here.
                    viewModel.hasChanges.value = true
                    binding.mondayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.mondayText.isSelected = false
                    binding.tuesdayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.tuesdayText.isSelected = false
                    binding.wednesdayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.wednesdayText.isSelected = false
                    binding.thursdayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.thursdayText.isSelected = false
                    binding.fridayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.fridayText.isSelected = false
                    binding.saturdayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.saturdayText.isSelected = false
                    binding.sundayText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.sundayText.isSelected = false
                    viewModel.weekdays.value = mapOf(
                        "Mon" to false,
                        "Tue" to false,
                        "Wed" to false,
                        "Thu" to false,
                        "Fri" to false,
                        "Sat" to false,
                        "Sun" to false
                    )
                    // The notice text is emptied, but the field stays visible.
                    binding.timeText.text = ""
                    binding.timeText.visibility = View.VISIBLE
                }
            }
            7 -> {
                activity.apply {
                    // Yearly works like monthly, except that `resetWeekdays` runs before the
                    // toggle rather than after it.
                    val simpleFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val startDate = simpleFormat.parse(viewModel.startDate.value.toString()).getTime()
                    val time = simpleFormat.parse(viewModel.endDate.value.toString()).getTime()
                    val diff = ((time - startDate) / (1000 * 60 * 60 * 24)).toInt()
                    resetWeekdays()
                    if (v.isSelected) {
                        v.isSelected = false
                        v.background.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    this,
                                    R.color.repeat_label_unselected
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        // Deselecting yearly empties the rule map, as the monthly branch does.
                        viewModel.recurrenceRule.value?.clear()
                    } else {
                        v.isSelected = true
                        ThemeTint.applyTint(viewModel.color.value.toString(), this, "one", v.background)
                        viewModel.frequency.value = "yearly"
                        viewModel.interval.value = "1"
                        // Here the two `LocalDate` values are compared by equality rather than by
                        // parsed milliseconds. A single-day range stores its day of month in
                        // `yearDay`.
                        if (viewModel.startDate.value == viewModel.endDate.value) {
                            viewModel.yearDay.value = viewModel.startDate.value!!.dayOfMonth.toString()
                        } else if (diff < 365) {
                            val message = getString(R.string.repeat_yearly_days_notice)
                            binding.timeText.text = message
                            binding.timeText.visibility = View.VISIBLE
                        }
                        // The same three keys and display text as the monthly branch, with `freq`
                        // set to "yearly".
                        viewModel.recurrenceRule.value?.put("freq", viewModel.frequency.value.toString())
                        viewModel.recurrenceRule.value!!.put("interval", viewModel.interval.value.toString())
                        viewModel.recurrenceRule.value!!.put("wkst", viewModel.weekStart.value.toString())
                        viewModel.recurrenceText.value = formatRecurrence(
                            viewModel.startDate.value!!.toString(),
                            viewModel.endDate.value!!.toString(),
                            viewModel.recurrenceRule.value!!
                        )
                    }
                    // Greys monthly and custom so that only yearly can stay selected.
                    binding.monthlyText.isSelected = false
                    binding.monthlyText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.customText.isSelected = false
                    binding.customText.background.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.repeat_label_unselected
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
            }
            8 -> showRepeatDialog(v)
            else -> {
                activity.apply {
                    val dialogView: View = layoutInflater.inflate(R.layout.bottom_sheet_time_picker_dialog_layout, null)
                    // The theme id 0 is passed to `BottomSheetHolder`, unlike the rounded style
                    // used in branch 3.
                    val bottomSheetDialog = BottomSheetHolder(this, 0)
                    // BottomSheetDialog reads enableEdgeToEdge from the dialog's theme itself (false
                    // when the theme does not define it).
                    bottomSheetDialog.setContentView(dialogView)
                    bottomSheetDialog.window?.navigationBarColor =
                        ContextCompat.getColor(bottomSheetDialog.context, R.color.white)
                    val dialogWindow: Window = bottomSheetDialog.window!!
                    WindowCompat.getInsetsController(dialogWindow, dialogView).isAppearanceLightNavigationBars = true
                    // Back presses and taps outside the sheet do not close it. The cancel listener
                    // set below still runs if `cancel()` is called on the dialog.
                    bottomSheetDialog.setCancelable(false)
                    // Save and Cancel use codes 0 and 1, separate from the 7 and 8 used by the
                    // time sheet in branch 3.
                    dialogView.findViewById<Button>(R.id.timePickerSaveButton)
                        .setOnClickListener(CategoryActionClickListener(this, bottomSheetDialog, 0))
                    dialogView.findViewById<Button>(R.id.timePickerCancelButton)
                        .setOnClickListener(CategoryActionClickListener(this, bottomSheetDialog, 1))
                    val timePicker: TimePicker = dialogView.findViewById<TimePicker>(R.id.timePicker)
                    // This sheet writes `pickerHour` and `pickerMinute`, not `hour` and `minute`,
                    // so it keeps its own time state. It also starts from the picker's default
                    // time and ignores any stored values.
                    viewModel.pickerHour.value = timePicker.hour.toString()
                    viewModel.pickerMinute.value = timePicker.minute.toString()
                    timePicker.setOnTimeChangedListener(TimeChangedListener(this, 0))
                    bottomSheetDialog.setOnCancelListener(CategoryEditCancelListener(this, 0))
                    bottomSheetDialog.show()
                }
            }
        }
    }

    /**
     * Builds the custom repeat sheet in three steps. It fills the frequency spinner, copies any
     * existing recurrence rule into the form controls, and then attaches listeners that pass this
     * binding and the activity on, each with its own integer code.
     */
    private fun showRepeatDialog(v: View) {
        activity.apply {
            // `since`, `spinnerTwo` and `spinnerThree` hold 1, 2 and 3. They index the spinner
            // entries and are reused as listener codes below.
            val since = 1
            val spinnerTwo = 2
            val spinnerThree = 3
            val spinnerArr = arrayOfNulls<String>(4)
            val zero = 0
            val inflater: LayoutInflater = layoutInflater
            val binding: ScheduleFormBinding = DataBindingUtil.inflate<ScheduleFormBinding>(
                inflater,
                R.layout.custom_repeat_day_bottom_sheet_dialog_layout,
                null,
                false
            )
            val bottomSheetDialog =
                BottomSheetHolder(this, R.style.RoundedBottomSheetDialogTheme)
            // The whole sheet (getRoot); the binding's root field is the weekday area inside it.
            bottomSheetDialog.setContentView(binding.getRoot())
            // The entries are daily, weekly, monthly and yearly in that order. The `setSelection`
            // indices 0 to 3 below depend on this order.
            spinnerArr[zero] = getString(R.string.repeat_daily)
            spinnerArr[since] = getString(R.string.repeat_weekly)
            spinnerArr[spinnerTwo] = getString(R.string.repeat_monthly)
            spinnerArr[spinnerThree] = getString(R.string.repeat_yearly)
            val recurrence = listOf<String?>(*spinnerArr)
            val adapter = MenuAdapter(this, recurrence)
            binding.priority.adapter = adapter
            // `weekly` starts checked; the `count` and `until` branches below may then check
            // `monthly` or `daily`.
            binding.weekly.isChecked = true
            // An existing rule is restored only when the map is present and not empty; otherwise
            // the controls keep their defaults.
            if (viewModel.recurrenceRule.value != null && !viewModel.recurrenceRule.value!!.isEmpty()) {
                // `freq` is cast to a String, so any other stored type throws. A value that is not
                // one of the four names changes no selection.
                when (viewModel.recurrenceRule.value!!.get("freq") as String?) {
                    "daily" -> binding.priority.setSelection(0)
                    "weekly" -> {
                        binding.priority.setSelection(1)
                        // A weekly rule must hold a `byDay` string; a missing one throws here.
                        val day = viewModel.recurrenceRule.value!!.get("byDay")!! as String
                        if (day.contains(",")) {
                            val dayDoi = day.split(",")
                            // Seven comma-separated entries mean every day. That selects all
                            // labels and also checks the "every day" box (enabled), which is set only on this path.
                            if (dayDoi.size == 7) {
                                binding.repeatLabel.isSelected = true
                                binding.mon.isSelected = true
                                binding.tue.isSelected = true
                                binding.wed.isSelected = true
                                binding.thu.isSelected = true
                                binding.fri.isSelected = true
                                binding.endTimeLabel.isSelected = true
                                binding.enabled.isChecked = true
                            } else {
                                // Tokens must match exactly, with no surrounding spaces; unknown
                                // tokens are skipped. Sunday maps to `repeatLabel` and Saturday to
                                // `endTimeLabel`, not to labels named after the days.
                                for (i in dayDoi) {
                                    val bit = i
                                    when(bit){
                                        "Fri" -> binding.fri.isSelected = true
                                        "Mon" -> binding.mon.isSelected = true
                                        "Sat" -> binding.endTimeLabel.isSelected = true
                                        "Sun" -> binding.repeatLabel.isSelected = true
                                        "Thu" -> binding.thu.isSelected = true
                                        "Tue" -> binding.tue.isSelected = true
                                        "Wed" -> binding.wed.isSelected = true
                                    }
                                }
                            }
                        } else when (day) {
                            "Fri" -> binding.fri.isSelected = true
                            "Mon" -> binding.mon.isSelected = true
                            "Sat" -> binding.endTimeLabel.isSelected = true
                            "Sun" -> binding.repeatLabel.isSelected = true
                            "Thu" -> binding.thu.isSelected = true
                            "Tue" -> binding.tue.isSelected = true
                            "Wed" -> binding.wed.isSelected = true
                        }
                    }
                    "monthly" -> {
                        binding.priority.setSelection(2)
                    }
                    "yearly" -> binding.priority.setSelection(3)
                }
                // A stored `count` must be a CharSequence. It fills `title`, and `monthly` is
                // checked.
                if (viewModel.recurrenceRule.value!!.containsKey("count")) {
                    binding.title.setText(viewModel.recurrenceRule.value!!.get("count") as CharSequence?)
                    binding.monthly.isChecked = true
                }
                // `until` must be ISO date text. The label shows the short English weekday, the
                // short month, the day, a comma and the year, with no space after the comma,
                // whatever the device locale.
                if (viewModel.recurrenceRule.value!!.containsKey("until")) {
                    val calendar = Calendar.getInstance()
                    val date = LocalDate.parse(
                        viewModel.recurrenceRule.value!!.get("until")
                            .toString()
                    )
                    calendar.set(date.year, date.monthValue - 1, date.dayOfMonth)
                    binding.startTimeLabel.text =
                        "${
                            date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT,
                                Locale.ENGLISH
                            )
                        } ${date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${date.dayOfMonth},${date.year}"
                    binding.daily.isChecked = true
                }
                // The interval fills `note`; a missing key gives a null value here.
                binding.note.setText(viewModel.recurrenceRule.value!!.get("interval") as CharSequence?)
            }
            // startTimeLabel shows the rule's until date (as the until branch wrote it), or the start
            // date without one. Both must be ISO for parse.
            val date = LocalDate.parse((viewModel.recurrenceRule.value?.get("until") ?: viewModel.startDate.value).toString())
            binding.startTimeLabel.text =
                "${
                    date.dayOfWeek.getDisplayName(
                        TextStyle.SHORT,
                        Locale.ENGLISH
                    )
                } ${date.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${date.dayOfMonth},${date.year}"
            // Listeners are attached only after the controls are filled, so the `setText` and
            // `isChecked` calls above do not reach the text watchers or the checked-change
            // listener.
            binding.priority.onItemSelectedListener = RoutineSpinnerListener(binding, this)
            // The icon sends code 2 and this sheet to `CategoryActionClickListener`.
            binding.icon.setOnClickListener(
                CategoryActionClickListener(
                    this,
                    bottomSheetDialog,
                    spinnerTwo
                )
            )
            // `note` and `title` both use `RepeatCountWatcher`, told apart by codes 1 and 0.
            binding.note.addTextChangedListener(RepeatCountWatcher(binding, this, since))
            // The "every day" box reports through `CheckedChangeListener` with code 2.
            binding.enabled.setOnCheckedChangeListener(
                CheckedChangeListener(
                    spinnerTwo,
                    this,
                    binding
                )
            )
            // The day labels get codes 1 (Sunday) through 7 (Saturday). Code 0 goes to startTimeLabel
            // below, so the codes must stay in this order.
            binding.repeatLabel.setOnClickListener(RepeatOptionClickListener(binding, this, since))
            binding.mon.setOnClickListener(
                RepeatOptionClickListener(
                    binding,
                    this,
                    spinnerTwo
                )
            )
            binding.tue.setOnClickListener(
                RepeatOptionClickListener(
                    binding,
                    this,
                    spinnerThree
                )
            )
            binding.wed.setOnClickListener(
                RepeatOptionClickListener(
                    binding,
                    this,
                    4
                )
            )
            binding.thu.setOnClickListener(
                RepeatOptionClickListener(
                    binding,
                    this,
                    5
                )
            )
            binding.fri.setOnClickListener(RepeatOptionClickListener(binding, this, 6))
            binding.endTimeLabel.setOnClickListener(RepeatOptionClickListener(binding, this, 7))
            binding.radioGroup.setOnCheckedChangeListener(RepeatRadioListener(binding, this))
            binding.startTimeLabel.setOnClickListener(RepeatOptionClickListener(binding, this, 0))
            binding.title.setOnClickListener(a_2(binding, 23))
            binding.title.addTextChangedListener(RepeatCountWatcher(binding, this, 0))
            // Save and Cancel send codes 3 and 4 with this sheet. Cancelling the sheet goes to
            // `CategoryEditCancelListener` with code 1, while the fallback time sheet uses code 0.
            binding.save.setOnClickListener(
                CategoryActionClickListener(
                    this,
                    bottomSheetDialog,
                    spinnerThree
                )
            )
            binding.cancel.setOnClickListener(CategoryActionClickListener(this, bottomSheetDialog, 4))
            bottomSheetDialog.setOnCancelListener(CategoryEditCancelListener(this, 1))
            bottomSheetDialog.show()
        }
    }
}
