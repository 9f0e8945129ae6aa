package app.currency

import java.util.Locale

/**
 * Time texts of the planner and the focus timer.
 */
object TimeFormatter {

    /** Two digits, with a leading zero below 10: 5 gives "05". */
    @JvmStatic
    fun padTwoDigits(value: Int): String = String.format(Locale.US, "%02d", value)

    /** An hour of the day on the 12-hour clock, two digits: 14 gives "02", 0 and 12 give "12". */
    @JvmStatic
    fun formatHour(hour: Int): String = padTwoDigits(if (hour % 12 == 0) 12 else hour % 12)

    /** A minute of the hour, two digits: 5 gives "05". */
    @JvmStatic
    fun formatMinute(minute: Int): String = padTwoDigits(minute)

    /** A remaining time in seconds as minutes and seconds: 65 gives "1:05", 1500 gives "25:00". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = "${seconds / 60}:${padTwoDigits(seconds % 60)}"

    /** A duration in minutes as hours and minutes: 90 gives "1:30", 0 gives "0:00". */
    @JvmStatic
    fun formatMinutes(minutes: Int): String = "${minutes / 60}:${padTwoDigits(minutes % 60)}"

    /** The focus timer's clock: seconds as two-digit minutes and seconds, 65 gives "01:05". */
    @JvmStatic
    fun formatTime(seconds: Int): String = "${padTwoDigits(seconds / 60)}:${padTwoDigits(seconds % 60)}"
}
