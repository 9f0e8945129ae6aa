/*
 * Reacts to selections in two spinners of the routine edit form, and the constructor used decides
 * which one. In mode 1 it reads the chosen frequency, stores daily, weekly, monthly or yearly in
 * the view model, clears repeat labels, and shows or hides form views. Choosing monthly also fills
 * binding.type with a day option and a weekday option built from selectedDate, and installs a mode
 * 0 listener that holds a Calendar for that date. In mode 0 the chosen option writes either
 * dayOfMonthLabel or weekdayLabel and blanks the other.
 */
package app.routine.edit

import android.icu.util.Calendar
import android.view.View
import android.widget.AdapterView
import app.ui.binding.ScheduleFormBinding
import app.widget.MenuAdapter
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import java.time.format.TextStyle
import java.util.Locale

class RoutineSpinnerListener : AdapterView.OnItemSelectedListener{

    private val activity: CategoryActionEditActivity
    /**
     * Holds a Calendar in mode 0 and a ScheduleFormBinding in mode 1; onItemSelected casts it by
     * mode, so a mismatch throws ClassCastException.
     */
    private val target: Any
    /**
     * Only the constructors set this, to 0 or 1; any non-zero value takes the mode 1 paths.
     */
    private val mode: Int

    /**
     * Putting the activity first selects mode 0, the repeat-type listener, and putting the binding
     * first selects mode 1.
     */
    constructor(activity: CategoryActionEditActivity, target: Calendar) {
        mode = 0
        this.activity = activity
        this.target = target
    }

    constructor(target: ScheduleFormBinding, activity: CategoryActionEditActivity) {
        mode = 1
        this.activity = activity
        this.target = target
    }

    /**
     * Both idle handlers are empty, so losing the selection leaves the view model and the views as
     * they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

        when (mode) {
            0 -> onDaySpinnerIdle(parent)
            else -> onFreqSpinnerIdle(parent)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (mode) {

            0 -> {

                // Position 0 is the day option, which the monthly branch below lists first; any
                // other position is the weekday option.
                if (position == 0) {

                    // Repeat on the selected day of the month.
                    val day =
                        activity.viewModel.selectedDate.value?.dayOfMonth.toString()

                    activity.viewModel.run {
                        dayOfMonthLabel.value = day
                        weekdayLabel.value = ""
                    }
                }
                else
                {
                    // Repeat on the same weekday of the same week of the month.

                    activity.viewModel.run {

                        dayOfMonthLabel.value = ""
                        // The week number comes from the Calendar passed in, while the weekday
                        // name comes from selectedDate.
                        val k = (target as Calendar).get(Calendar.WEEK_OF_MONTH)
                        val weekdayInitials = selectedDate.value!!.dayOfWeek
                            .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                        // Example: week 2 and a Tuesday give 2Tue; the short names are always
                        // English, whatever the activity locale.
                        val weeksLabel = "$k$weekdayInitials"
                        weekdayLabel.value = weeksLabel
                    }
                }
            }
            else -> {

                // In mode 1, target was set by the binding-first constructor.
                val binding = target as ScheduleFormBinding

                // The label is read from binding.priority, not from parent, and matched against
                // resource strings; text that matches none of them leaves everything unchanged.
                val freqStr = binding.priority
                    .getItemAtPosition(position).toString()

                val dailyStr = activity.getString(R.string.routine_every_day)

                when {
                    freqStr == dailyStr -> {

                        // "Every day" is selected
                        activity.viewModel.run {

                            // The frequency is stored as a lowercase key, and daily blanks all
                            // three repeat labels.
                            frequency.value = "daily"
                            ordinalLabel.value = ""
                            dayOfMonthLabel.value = ""
                            weekdayLabel.value = ""
                        }

                        // Change the UI.
                        binding.run {

                            // GONE drops these views from the layout, while the weekly and monthly
                            // branches use INVISIBLE, which keeps their space.
                            startTime.visibility = View.GONE
                            root.visibility = View.GONE
                            type.visibility = View.GONE
                        }
                    }
                    else -> {

                        // The "every day" box (enabled) is shown only for weekly and hidden for monthly.
                        val view = binding.enabled
                        val weeklyStr = activity.getString(R.string.routine_every_week)

                        when {
                            freqStr == weeklyStr -> {

                                // "Weekly" is selected.
                                activity.viewModel.run {

                                    // Weekly keeps the current weekdayLabel, unlike every other
                                    // frequency, which blanks it.
                                    frequency.value = "weekly"
                                    ordinalLabel.value = ""
                                    dayOfMonthLabel.value = ""
                                }

                                // Change the UI.
                                binding.run {

                                    // Weekly shows enabled and root, and hides type while keeping
                                    // its space.
                                    view.visibility = View.VISIBLE
                                    root.visibility = View.VISIBLE
                                    startTime.visibility = View.VISIBLE
                                    type.visibility = View.INVISIBLE
                                }
                            }
                            freqStr == activity.getString(R.string.routine_every_month) -> {

                                // "Every Month" is selected.

                                activity.viewModel.run {

                                    frequency.value = "monthly"
                                    ordinalLabel.value = ""
                                    weekdayLabel.value = ""
                                    dayOfMonthLabel.value = ""
                                }

                                // Change the UI.
                                binding.run {

                                    // Monthly hides enabled and root but keeps their space, and
                                    // shows type for the repeat options.
                                    view.visibility = View.INVISIBLE
                                    root.visibility = View.INVISIBLE
                                    startTime.visibility = View.VISIBLE
                                    type.visibility = View.VISIBLE
                                }

                                // Build the repeat options for the selected date.
                                val instance = Calendar.getInstance()
                                // Calendar months are zero-based, so monthValue 3 becomes month 2;
                                // fields not set here, such as the time, keep their current
                                // values.
                                instance.set(
                                    activity.viewModel.selectedDate.value!!.year,
                                    activity.viewModel.selectedDate.value!!.monthValue - 1,
                                    activity.viewModel.selectedDate.value!!.dayOfMonth
                                )

                                // Ordinal label for the week of the month.
                                val ordinal = when (instance.get(Calendar.WEEK_OF_MONTH)) {
                                    // WEEK_OF_MONTH can return values outside 1 to 5 under some
                                    // week rules, and those give an empty ordinal.
                                    1 -> activity.getString(R.string.ordinal_first)
                                    2 -> activity.getString(R.string.ordinal_second)
                                    3 -> activity.getString(R.string.ordinal_third)
                                    4 -> activity.getString(R.string.ordinal_fourth)
                                    5 -> activity.getString(R.string.ordinal_fifth)
                                    else -> ""
                                }

                                // Example: on the 15th this is the repeat_monthly_on_day text
                                // followed by a space and 15.
                                val dayLabel = "${activity.getString(R.string.repeat_monthly_on_day)} " +
                                    "${activity.viewModel.selectedDate.value!!.dayOfMonth}"
                                // Unlike the mode 0 label, the weekday here is a full name in the
                                // activity's locale.
                                val weekLabel = "${activity.getString(R.string.repeat_monthly_on_the)} $ordinal " +
                                    activity.viewModel.selectedDate.value!!.dayOfWeek
                                        .getDisplayName(TextStyle.FULL, activity.locale)

                                // Item order fixes the mode 0 positions: 0 is the day option and 1
                                // is the weekday option.
                                binding.type.adapter =
                                    MenuAdapter(activity, listOf(dayLabel, weekLabel))
                                // The new listener shares the Calendar used for the ordinal, so
                                // its week number matches the one shown in this label.
                                binding.type.onItemSelectedListener =
                                    RoutineSpinnerListener(activity, instance)
                            }

                            // The frequency changes here and the ordinal, day and weekday labels
                            // are cleared.
                            freqStr == activity.getString(R.string.routine_every_year) -> {

                                // "Every Year" is selected.
                                activity.viewModel.run {

                                    frequency.value = "yearly"
                                    ordinalLabel.value = ""
                                    dayOfMonthLabel.value = ""
                                    weekdayLabel.value = ""
                                }

                                // Change the UI.
                                binding.run {

                                    // As in the daily branch, these views are removed from the
                                    // layout rather than only hidden.
                                    startTime.visibility = View.GONE
                                    root.visibility = View.GONE
                                    type.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onFreqSpinnerIdle(parent: AdapterView<*>?) {
    }
    private fun onDaySpinnerIdle(parent: AdapterView<*>?) {
    }
}
