package app.milestone.ui2

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.CalendarViewBinding
import com.brivotra.android.milestone.model.ActionPlan
import com.google.firebase.analytics.FirebaseAnalytics
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import kotlin.jvm.internal.Ref
import java.time.LocalDate

/**
 * Day cells of the plan's date picker (the right swipe on a plan row): each cell is a
 * [DateOptionHolder] whose click (ClickHandler kind 2) moves the plan's dates. The picked date
 * starts at [selectedDate], the list's date. Days of the plan's range show the status mark, the
 * picked date the second mark; days outside the month are hidden.
 */
class DateOptionBinder(
    selectedDate: LocalDate,
    private val analytics: FirebaseAnalytics,
    private val plan: ActionPlan,
    private val dialogView: CalendarViewBinding,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : MonthDayBinder<DateOptionHolder> {

    /** The picked date, shared with every cell's click handler. */
    private val picked = Ref.ObjectRef<LocalDate>().apply { element = selectedDate }

    override fun create(view: View): DateOptionHolder =
        DateOptionHolder(picked, analytics, plan, dialogView, view)

    override fun bind(container: DateOptionHolder, data: CalendarDay) {
        container.day = data
        container.view.isVisible = data.position == DayPosition.MonthDate
        container.dateText.text = data.date.dayOfMonth.toString()
        // Unset dates hold the text "null" (see ClickHandler kind 2).
        val start = plan.st_date.takeIf { it != "null" && it.isNotBlank() }?.let { LocalDate.parse(it) }
        val end = plan.ed_date.takeIf { it != "null" && it.isNotBlank() }?.let { LocalDate.parse(it) } ?: start
        container.statusIcon.isVisible = start != null && end != null && data.date >= start && data.date <= end
        container.moreIcon.isVisible = data.date == picked.element
    }
}
