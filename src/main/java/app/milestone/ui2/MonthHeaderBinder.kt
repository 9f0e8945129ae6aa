package app.milestone.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.CalendarViewBinding
import com.brivotra.android.milestone.R
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month header of the plan's date picker: the month and year in [locale], the week's day labels
 * in [daysOfWeek] order, and the year and month buttons (CalendarNavClickListener actions 0 to 3).
 * [kind] 0 is the picker's header, the only one made.
 */
class MonthHeaderBinder(
    private val locale: Locale,
    private val daysOfWeek: List<DayOfWeek>,
    private val dialogView: CalendarViewBinding,
    @Suppress("unused") private val kind: Int,
) : MonthHeaderFooterBinder<ViewContainer> {

    override fun create(view: View): ViewContainer = ViewContainer(view)

    override fun bind(container: ViewContainer, data: CalendarMonth) {
        val view = container.view
        view.findViewById<TextView>(R.id.calendar_month_title).text =
            "${data.yearMonth.month.getDisplayName(TextStyle.FULL, locale)} ${data.yearMonth.year}"
        val labels = view.findViewById<ViewGroup>(R.id.calendar_week_labels)
        for (i in 0 until minOf(labels.childCount, daysOfWeek.size)) {
            (labels.getChildAt(i) as TextView).text = daysOfWeek[i].getDisplayName(TextStyle.SHORT, locale)
        }
        view.findViewById<View>(R.id.calendar_prev_year).setOnClickListener(CalendarNavClickListener(dialogView, data, 0))
        view.findViewById<View>(R.id.calendar_next_year).setOnClickListener(CalendarNavClickListener(dialogView, data, 1))
        view.findViewById<View>(R.id.calendar_prev_month).setOnClickListener(CalendarNavClickListener(dialogView, data, 2))
        view.findViewById<View>(R.id.calendar_next_month).setOnClickListener(CalendarNavClickListener(dialogView, data, 3))
    }
}
