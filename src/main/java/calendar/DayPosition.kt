package calendar

/**
 * Where a day of a month grid lies: in the previous month (InDate), the month itself (MonthDate)
 * or the next month (OutDate). The served calendar library's type.
 */
typealias DayPosition = com.kizitonwose.calendar.core.DayPosition
