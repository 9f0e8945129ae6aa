/*
 * Holds a start and end date pair as plain value data.
 */
package calendar.model

import java.time.LocalDate

internal data class WeekDateRange(
    val startDateAdjusted: LocalDate,
    val endDateAdjusted: LocalDate,
)
