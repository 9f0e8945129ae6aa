/*
 * Pairs a LocalDate with a DayPosition as a serializable value whose equality and hash both depend
 * on both fields.
 */
package calendar

import java.io.Serializable
import java.time.LocalDate

class CalendarDay(val date: LocalDate, val position: DayPosition) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDay) return false
        if (date != other.date) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = date.hashCode()
        // Combines the fields as 31 times the date hash plus the position hash, which keeps the
        // hash consistent with equals.
        hash = 31 * hash + position.hashCode()
        return hash
    }

    override fun toString(): String {
        return "CalendarDay(date=$date, position=$position)"
    }
}
