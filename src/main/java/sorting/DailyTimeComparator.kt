package sorting

import com.brivotra.android.milestone.model.ActionPlan
import java.time.LocalDate

/**
 * Orders the plans of one day's list: plans done on [date] first, then by start time (strt_time,
 * compared as text). This is the order the list's check and uncheck jobs re-sort to
 * (CompleteActionPlanJob, UncompleteActionPlanJob), so a refresh and a check-off agree.
 */
class DailyTimeComparator(private val date: LocalDate) : Comparator<ActionPlan> {

    override fun compare(a: ActionPlan, b: ActionPlan): Int {
        val day = date.toString()
        val done = compareValues(b.cplt_dates.contains(day), a.cplt_dates.contains(day))
        if (done != 0) return done
        return compareValues(a.strt_time, b.strt_time)
    }
}
