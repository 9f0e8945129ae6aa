/*
 * Compares, hashes and prints a week by its first and last day only.
 */
package calendar

import java.io.Serializable

/** One row of the week calendar: seven consecutive days. */
class Week(val days: List<WeekDay>) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Week) return false
        // An empty days list throws here, as first() and last() also do in hashCode and toString.
        return days.first() == other.days.first() && days.last() == other.days.last()
    }

    override fun hashCode(): Int = 31 * days.first().hashCode() + days.last().hashCode()

    override fun toString(): String = "Week { first = ${days.first()}, last = ${days.last()} }"
}
