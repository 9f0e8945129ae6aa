package calendar

import java.io.Serializable
import java.time.YearMonth

/**
 * One month of the month calendar: its weeks of days, including the leading days of the
 * previous month and the trailing days of the next.
 */
class MonthHolder(month: YearMonth, weeks: List<List<CalendarDay>>) : Serializable {
    val yearMonth: YearMonth = month
    val weekDays: List<List<CalendarDay>> = weeks

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthHolder) return false
        return yearMonth == other.yearMonth &&
            weekDays.first().first() == other.weekDays.first().first() &&
            weekDays.last().last() == other.weekDays.last().last()
    }

    override fun hashCode(): Int {
        var result = yearMonth.hashCode()
        result = 31 * result + weekDays.first().first().hashCode()
        result = 31 * result + weekDays.last().last().hashCode()
        return result
    }

    override fun toString(): String = "MonthHolder { yearMonth = $yearMonth }"
}
