package calendar.goals

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.plansDueOn
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import java.time.DayOfWeek

/**
 * Day cells of the calendar screen's month view. Each cell is a [DayViewHolder], whose click
 * (ClickDispatcher kind 10) selects the day. A cell shows the day of the month, the number of plans
 * due that day and the first of them (title, start time, memo, link). The selected day
 * ([CalendarActivity.today]) is drawn in the brand colour, the first and last day of [weekDays]
 * (the weekend, as the header shows them) in the secondary colour, and days outside the month are
 * hidden.
 */
class CalendarDayBinder(
    private val activity: CalendarActivity,
    private val weekDays: List<DayOfWeek>
) : MonthDayBinder<DayViewHolder> {

    override fun create(view: View): DayViewHolder = DayViewHolder(activity, view)

    override fun bind(container: DayViewHolder, data: CalendarDay) {
        container.day = data
        container.dayNumber.text = data.date.dayOfMonth.toString()
        if (data.position != DayPosition.MonthDate) {
            container.view.visibility = View.INVISIBLE
            return
        }
        container.view.visibility = View.VISIBLE

        val context = container.view.context
        val weekend = weekDays.isNotEmpty() &&
            (data.date.dayOfWeek == weekDays.first() || data.date.dayOfWeek == weekDays.last())
        container.dayNumber.setTextColor(
            context.getColor(
                when {
                    data.date == activity.today -> R.color.colorBrandPrimary
                    weekend -> R.color.colorSecondaryText
                    else -> R.color.colorPrimaryText
                }
            )
        )

        val plans = activity.calendarViewModel.plansDueOn(data.date)
        container.eventCount.text = plans.size.toString()
        container.eventCount.visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
        val first = plans.firstOrNull()
        container.eventTitle.text = first?.title.orEmpty()
        container.eventTitle.visibility = if (first == null) View.GONE else View.VISIBLE
        // Untimed plans keep "0" as their start time and show none.
        val time = first?.strt_time?.takeIf { it.contains(":") }
        container.eventTime.text = time.orEmpty()
        container.eventTime.visibility = if (time == null) View.GONE else View.VISIBLE
        val memo = first?.memo?.takeIf { it.isNotBlank() }
        container.eventNote.text = memo.orEmpty()
        container.eventNote.visibility = if (memo == null) View.GONE else View.VISIBLE
        val link = first?.url?.takeIf { it.isNotBlank() }
        container.eventLocation.text = link.orEmpty()
        container.eventLocation.visibility = if (link == null) View.GONE else View.VISIBLE
    }
}
