/*
 * Decides whether a goal is shown on a given date. A goal with a blank st_date always passes;
 * otherwise st_date and ed_date are parsed as ISO dates, and the goal passes when the date lies
 * between them, both ends included. Mode 0, mode 1 and any other mode all give the same answer.
 */
package app.callbacks

import com.brivotra.android.milestone.model.Goal
import java.time.LocalDate

class GoalDateFilter(val date: LocalDate, val mode: Int): (Goal) -> Boolean {
    override fun invoke(goal: Goal): Boolean {
        val result = when (mode) {
        0 -> {
            if (goal.st_date.isBlank()) {
                true
            } else {
                // A blank or non-ISO ed_date, or a non-ISO st_date, makes LocalDate.parse throw
                // DateTimeParseException.
                val st_date = LocalDate.parse(goal.st_date)
                val ed_date = LocalDate.parse(goal.ed_date)
                if (date <= ed_date && date >= st_date) true
                else false
            }
        }

            1 -> {
                if (goal.st_date.isBlank()) return true
                val dateRange = LocalDate.parse(goal.st_date)..LocalDate.parse(goal.ed_date)
                dateRange.contains(date)
            }


            else -> {
                if (goal.st_date.isBlank()) {
                    true
                } else {
                    val st_date = LocalDate.parse(goal.st_date)
                    val ed_date = LocalDate.parse(goal.ed_date)
                    if (date <= ed_date && date >= st_date) true
                    else false
                }
            }
        }
    return result
    }
}
