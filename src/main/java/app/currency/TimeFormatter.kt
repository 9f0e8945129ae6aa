package app.currency

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import app.color.GraphResponseHelper
import java.util.Locale

/**
 * Time texts of the planner and the focus timer.
 */
object TimeFormatter {

    /** Two digits, with a leading zero below 10: 5 gives "05". */
    @JvmStatic
    fun padTwoDigits(value: Int): String = String.format(Locale.US, "%02d", value)

    /**
     * An hour of the day past its AM/PM marker, two digits: 14 gives "02", 0 and 12 give "00", as
     * the readers of "PM hh:mm" add 12 to a PM hour.
     */
    @JvmStatic
    fun formatHour(hour: Int): String = padTwoDigits(hour % 12)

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

    /**
     * The schedule line of a plan row (binding adapter): the date span when the plan runs over
     * several days, else its start time ("0" or blank is none), then the estimate when it is not
     * zero. "2024-05-01", "2024-05-03", "0", "1", "30" gives "2024-05-01 ~ 2024-05-03 · 1:30".
     */
    @JvmStatic
    fun setScheduleText(view: TextView, stDate: String?, edDate: String?, strtTime: String?,
                        estTimeHh: String?, estTimeMm: String?) {
        val parts = mutableListOf<String>()
        if (!stDate.isNullOrBlank() && !edDate.isNullOrBlank() && stDate != edDate) {
            parts.add("$stDate ~ $edDate")
        } else if (!strtTime.isNullOrBlank() && strtTime != "0") {
            parts.add(strtTime)
        }
        val minutes = (estTimeHh?.toIntOrNull() ?: 0) * 60 + (estTimeMm?.toIntOrNull() ?: 0)
        if (minutes > 0) {
            parts.add(formatMinutes(minutes))
        }
        view.text = parts.joinToString(" · ")
    }

    /**
     * The done check's colour (binding adapter): the goal's colour slot [color] ("one" .. "ten")
     * in the colour theme [colorTheme], as the plan rows' adapter passes them.
     */
    @JvmStatic
    fun setDoneText(view: TextView, color: String?, colorTheme: String?) {
        view.background?.colorFilter =
            GraphResponseHelper.getColorFilter(view.context, color ?: "one", colorTheme.toString())
    }

    /**
     * Tints the checkbox of a plan row with the plan's colour slot ([planColor], else the goal's
     * [color], else "one") in the colour theme the user picked (SP app_theme.color_theme).
     */
    @JvmStatic
    fun setCheckBoxColor(checkBox: CheckBox, planColor: String?, color: String?) {
        val context = checkBox.context
        val theme = context.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
            .getString("color_theme", "Color-full") ?: "Color-full"
        checkBox.background?.colorFilter =
            GraphResponseHelper.getColorFilter(context, planColor ?: color ?: "one", theme)
    }
}
