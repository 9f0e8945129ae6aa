package weekdays

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Whether the weekday flags (keyed by the day's name in [style] and [locale], such as "Mon") hold
 * [expected] for [day]. A day that is missing from [days] matches nothing.
 */
fun isDateMatchingDay(
    day: DayOfWeek,
    style: TextStyle,
    locale: Locale,
    days: Map<String, Boolean>,
    expected: Boolean
): Boolean = days[day.getDisplayName(style, locale)] == expected
