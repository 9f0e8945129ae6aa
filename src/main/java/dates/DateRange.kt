package dates

import java.time.LocalDate

/**
 * The days from [start] to [endInclusive], both included: a plan's start and end date. Built
 * directly or with [of].
 */
class DateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate
) : ClosedRange<LocalDate> {

    companion object {
        @JvmStatic
        fun of(start: LocalDate, endInclusive: LocalDate): DateRange = DateRange(start, endInclusive)
    }
}
