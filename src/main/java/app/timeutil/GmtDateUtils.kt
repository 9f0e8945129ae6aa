/*
 * Converts epoch milliseconds into a GmtDate by reading each field from a Calendar fixed to the
 * GMT zone and the root locale, then mapping Calendar's day and month numbers onto the ktor date
 * enums.
 */
package app.timeutil

import io.ktor.util.date.Month as Month2
import io.ktor.util.date.WeekDay as DayOfWeek2
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

//Calendar wrapper
object GmtDateUtils {
    private val GMT_ZONE = TimeZone.getTimeZone("GMT")

    fun fromTimeMillis(time: Long?): GmtDate {
        val cal = Calendar.getInstance(GMT_ZONE, Locale.ROOT)!!

        // time may be null; the calendar then keeps the current time.
        if (time != null) {
            cal.timeInMillis = time
        }

        // GMT has no zone or daylight offset, so offset is 0 and the timestamp stays equal to the
        // input millis.
        var offset = cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
        val seconds = cal[Calendar.SECOND]
        val minutes = cal[Calendar.MINUTE]
        val hours = cal[Calendar.HOUR_OF_DAY]
        // Calendar numbers Sunday 1 through Saturday 7, while WeekDay starts at MONDAY. Adding 5
        // mod 7 therefore maps Monday 2 to index 0 and Sunday 1 to index 6.
        val dayOfWeek = DayOfWeek2.values()[(cal[Calendar.DAY_OF_WEEK] + 5) % 7]
        val dayOfMonth = cal[Calendar.DAY_OF_MONTH]
        val dayOfYear = cal[Calendar.DAY_OF_YEAR]
        // Calendar.MONTH counts from 0 for January, which matches the order of the Month enum.
        val month = Month2.values()[cal[Calendar.MONTH]]
        val year = cal[Calendar.YEAR]
        var timestamp = cal.timeInMillis
        timestamp += offset
        return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timestamp)
    }
}
