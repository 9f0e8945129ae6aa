package utils

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** Helpers for the weekday flags of a plan's repeat days. */
object ChatBotUtils {
    /**
     * Whether the flag stored for [day] in [flags] equals [expected]. Flags are keyed by the
     * day's name in [style] and [locale] (the plans use English short names such as "Mon"); a day
     * with no flag matches nothing.
     */
    @JvmStatic
    fun dayFlagMatches(
        day: DayOfWeek,
        style: TextStyle,
        locale: Locale,
        flags: Map<String, Boolean>,
        expected: Boolean
    ): Boolean = flags[day.getDisplayName(style, locale)] == expected
}
