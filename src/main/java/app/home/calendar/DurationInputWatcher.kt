/*
 * Recomputes the time left in the day's budget whenever the hour or minute field of the to-do
 * sheet changes, and styles the remaining-time label to match. Kind 0 watches the hour field and
 * reads minutes from the other field; any other kind watches the minute field and reads hours from
 * the other, so both fields feed the same total. Only afterTextChanged does work; the other two
 * callbacks are empty.
 */
package app.home.calendar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import app.ui.binding.TodoBottomSheetBinding
import app.chatbot.network.AppUtils
import com.brivotra.android.milestone.R

class DurationInputWatcher(
    val fragment: HomeFragment,
    val sheetBinding: TodoBottomSheetBinding,
    val kind: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val te = fragment
                // spareTime is the budget in minutes; the !! throws if it is unset.
                val budget = te.viewModel.spareTime.value!!

                // Entered time in minutes is hours times 60 plus minutes, with a blank field
                // counting as 0; toInt throws NumberFormatException if a field holds text that
                // isn't an Int.
                val list = arrayOf(
                    if (s.toString().isBlank()) 0 else s.toString().toInt() * 60,
                    if ((sheetBinding.minuteInput as EditText).text == null || (sheetBinding.minuteInput as EditText).text.isBlank()) 0
                    else (sheetBinding.minuteInput as EditText).text.toString().toInt()
                )

                // Example: a budget of 300 with 2 h and 30 min gives 300 - 150 = 150, shown as 2
                // and 30; because Kotlin division truncates, a result of -90 would show as -1 and
                // -30.
                val remainingMin = budget - list.sum()

                // Above 90 minutes left, the label takes the theme color and drops any warning
                // icon; its visibility is left as it is.
                if (remainingMin > 90) {
                    (sheetBinding.remainingTimeText as TextView).apply {
                        setTextColor(
                            AppUtils.getThemeColor(
                                te.mContext,
                                "one",
                                te.viewModel.colorTheme.value.toString()
                            )
                        )
                        text = te.mContext.getString(
                            R.string.remaining_time_format,
                            remainingMin / 60,
                            remainingMin % 60
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }

                } else if (remainingMin <= 90) {

                    (sheetBinding.remainingTimeText as TextView).apply {
                        // At 90 minutes or fewer, including a negative result, the label turns
                        // red, gets a leading warning icon and is made visible; this is the only
                        // branch that shows it.
                        text = te.mContext.getString(
                            R.string.remaining_time_format,
                            remainingMin / 60,
                            remainingMin % 60
                        )
                        setTextColor(resources.getColor(R.color.warning_red, null))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_warning_small,
                            0,
                            0,
                            0
                        )
                        sheetBinding.remainingTimeText.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val te = fragment
                // Same unchecked read of spareTime as in kind 0.
                val budget = te.viewModel.spareTime.value!!

                // Same sum as kind 0 with the roles swapped: the edited text is minutes and
                // hourInput supplies the hours.
                val list = arrayOf(
                    (if ((sheetBinding.hourInput as EditText).text == null || (sheetBinding.hourInput as EditText).text.isBlank()) 0
                    else (sheetBinding.hourInput as EditText).text.toString().toInt() * 60),
                    if (s.toString().isBlank()) 0 else s.toString().toInt()
                )

                // Example: a budget of 120 with 1 h and 0 min leaves 60, so the warning branch
                // below applies.
                val remainingMin = budget - list.sum()

                if (remainingMin > 90) {
                    (sheetBinding.remainingTimeText as TextView).apply {
                        setTextColor(
                            AppUtils.getThemeColor(
                                te.mContext,
                                "one",
                                te.viewModel.colorTheme.value.toString()
                            )
                        )
                        text = te.mContext.getString(
                            R.string.remaining_time_format,
                            remainingMin / 60,
                            remainingMin % 60
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }

                } else if (remainingMin <= 90) {
                    (sheetBinding.remainingTimeText as TextView).apply {
                        text = te.mContext.getString(
                            R.string.remaining_time_format,
                            remainingMin / 60,
                            remainingMin % 60
                        )
                        setTextColor(resources.getColor(R.color.warning_red, null))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_warning_small,
                            0,
                            0,
                            0
                        )
                        sheetBinding.remainingTimeText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Nothing happens before or during the change; the total is only recomputed once the edit is
     * complete.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (kind) {
        0       -> {
        }
        else -> {
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = when (kind) {
        0       -> {
        }
        else -> {
        }
    }
}
