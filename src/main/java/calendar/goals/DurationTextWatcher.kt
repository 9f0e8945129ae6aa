/*
 * Recomputes the remaining-time label of the to-do bottom sheet each time a duration field
 * changes. The `what` value picks the field this watcher is attached to. With 0, the edited text
 * is the hours field and the minutes are read from `minutesInput`. With any other value, the
 * edited text is the minutes field and the hours are read from `hoursInput`. Both paths subtract
 * the entered total from `calendarViewModel.totalMinutes` and format the result with
 * `shoarter_duration`. The label takes the theme colour from `durationText`, or the orange warning
 * colour and icon.
 */
package calendar.goals

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.chatbot.network.AppUtils
import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

// Shows the minutes left after the entered hours and minutes; 90 or fewer get a warning
class DurationTextWatcher constructor(val activity: CalendarActivity, val views: TodoBottomSheetBinding, val what: Int) : TextWatcher {

    /**
     * Only the after-change callback does any work; these two hooks stay empty.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        if (what == 0) {
            // `totalMinutes` starts at 0 in the view model, so the `!!` holds unless something
            // sets it to null.
            val minsTotal = activity.calendarViewModel.totalMinutes.value!!
            // Here p0 is the hours text, so its number is turned into minutes; a blank field
            // counts as zero.
            var minsInput = if (p0.toString()
                    .isBlank()
            ) 0 else (p0.toString()).toInt() * 60
            // The minutes come straight from the view, because this watcher only receives the
            // hours text.
            minsInput += if (views.minutesInput.text.isNullOrBlank()) 0 else views.minutesInput.text.toString().toInt()

            // Example: total 240, hours 2, minutes 15 gives 240 − 135 = 105 minutes left.
            val currMins = minsTotal - minsInput

            // 105 is above 90, so the label shows 1 and 45 in the theme colour, and any warning
            // icon set earlier is cleared.
            if (currMins > 90) {
                views.totalText.setTextColor(
                    AppUtils.getThemeColor(
                        activity,
                        "one",
                        activity.calendarViewModel.durationText.value.toString()
                    )
                )
                views.totalText.text = activity.getString(
                    R.string.shoarter_duration,
                    currMins / 60,
                    currMins % 60
                )
                views.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else if (currMins <= 90) {
                // Example: hours 2, minutes 40 leaves 80, so the orange warning path is taken; a
                // negative value such as −75 formats as −1 and −15, since Kotlin division
                // truncates toward zero.
                views.totalText.text = activity.getString(
                    R.string.shoarter_duration,
                    currMins / 60,
                    currMins % 60
                )
                views.totalText.setTextColor(
                    views.totalText.resources.getColor(
                        R.color.orange_warning,
                        null
                    )
                )
                views.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.orange_warning,
                    0,
                    0,
                    0
                )

                // Only the warning path makes the label visible.
                views.totalText.visibility = View.VISIBLE
            }

        } else {
            // This branch mirrors the one above, with p0 as the minutes text and the hours read
            // from `hoursInput`.
            val minsTotal = activity.calendarViewModel.totalMinutes.value!!

            // The hours are multiplied by 60 and the edited minutes are added; each blank field
            // counts as zero.
            val minsInput =
                (if (views.hoursInput.text.isNullOrBlank()) 0 else views.hoursInput.text.toString()
                    .toInt() * 60) + (if (p0.toString()
                        .isBlank()
                ) 0 else (p0.toString()).toInt())

            val currMins = minsTotal - minsInput

            if (currMins > 90) {
                views.totalText.text = activity.getString(
                    R.string.shoarter_duration,
                    currMins / 60,
                    currMins % 60
                )
                views.totalText.setTextColor(
                    AppUtils.getThemeColor(
                        activity,
                        "one",
                        activity.calendarViewModel.durationText.value.toString()
                    )
                )
                // Clears the warning icon that a previous low value may have left.
                views.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else if (currMins <= 90) {
                views.totalText.text = activity.getString(
                    R.string.shoarter_duration,
                    currMins / 60,
                    currMins % 60
                )
                views.totalText.setTextColor(
                    views.totalText.resources.getColor(
                        R.color.orange_warning,
                        null
                    )
                )
                views.totalText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.orange_warning,
                    0,
                    0,
                    0
                )
                views.totalText.visibility = View.VISIBLE
            }

        }
    }

}
