package dayview

import com.kizitonwose.calendar.view.ViewContainer

/**
 * The holder a day cell is bound through: the calendar's [ViewContainer], which the holders handed
 * out for day cells (e.g. app.callbacks.UserScheduleViewHolder) extend.
 */
typealias DayViewContainer = ViewContainer
