/*
 * Pairs a LocalDate with a DateSource, stored as position, in a serializable value that is
 * compared by both fields.
 */
package calendar

import java.io.Serializable
import java.time.LocalDate

class WeekDay(val date: LocalDate, val position: DateSource) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekDay) return false
        if (date != other.date) return false
        // The same date with a different DateSource makes a different WeekDay.
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = date.hashCode()
        hash = 31 * hash + position.hashCode()
        return hash
    }

    override fun toString(): String {
        return "WeekDay(date=$date, position=$position)"
    }
}
