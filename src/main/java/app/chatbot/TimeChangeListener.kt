/*
 * Keeps a shared string holder in step with a TimePicker, writing each picked time as 12-hour text
 * with an English AM/PM marker; both mode branches run the same steps.
 */
package app.chatbot

import android.icu.util.Calendar
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class TimeChangeListener(private val repeatTime:Ref.ObjectRef<String>,private val mode: Int):
    TimePicker.OnTimeChangedListener {
    override fun onTimeChanged(timePicker: TimePicker?, hour: Int, minute: Int) {
        when(mode){
            0->{
                // Handle the time selection
                val calendar = Calendar.getInstance()
                // Only the hour and minute are set; the rest of the calendar keeps the current
                // date and seconds, which the format does not show.
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)

                // Format the time into a string
                val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                repeatTime.element = timeFormat.format(calendar.time)
            }else->{
                // Handle the time selection
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)

                // Format the time into a string
                val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                repeatTime.element = timeFormat.format(calendar.time)
            }
        }

    }
}
