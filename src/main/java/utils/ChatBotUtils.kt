package utils

import androidx.lifecycle.f0_2
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Helpers for the weekday flags of a plan's repeat days and for result texts that name the user.
 */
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

    /**
     * Sets [target] to [template] with every [placeholder] replaced by the current value of
     * [name], e.g. "%s is under stress" with "Kim" gives "Kim is under stress"; a missing name
     * leaves an empty string in its place.
     */
    @JvmStatic
    fun bindFormatted(
        name: f0_2<String?>,
        template: String,
        placeholder: String,
        target: f0_2<String>
    ) {
        target.i(template.replace(placeholder, name.d().orEmpty()))
    }

    /** The whole minutes typed into [minutes] (blank checked by the caller). */
    @JvmStatic
    fun parseMinutes(minutes: f0_2<String>): Int = minutes.d().toString().toInt()
}
