package calendar

/**
 * Where a day of a week row lies against the calendar's date range: before it (InDate), inside
 * it (RangeDate) or after it (OutDate). The served calendar library's WeekDayPosition.
 */
typealias DateSource = com.kizitonwose.calendar.core.WeekDayPosition
