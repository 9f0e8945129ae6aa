package app.dates

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** Date helpers of the home planner's plan filters. */
object ChatBotUtils {
    /**
     * Whether the repeat flag stored for [day] in [flags] equals [expected]. Flags are keyed by the
     * day's name in [style] and [locale] (plans store English short names such as "Mon"); a day
     * with no flag matches nothing.
     */
    @JvmStatic
    fun isRecurringDay(
        day: DayOfWeek,
        style: TextStyle,
        locale: Locale,
        flags: Map<String, Boolean>,
        expected: Boolean
    ): Boolean = utils.ChatBotUtils.dayFlagMatches(day, style, locale, flags, expected)

    /** Whether [dates] (yyyy-MM-dd strings, a plan's cplt_dates) hold [date]. */
    @JvmStatic
    fun isCompletedOn(date: LocalDate, dates: List<String>): Boolean = chatbot.ChatBotUtils.containsDate(date, dates)
}
