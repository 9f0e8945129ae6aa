/*
 * Keeps a shared string holder in step with a DatePicker: each date change writes the picked date
 * as year.month.day text into the Ref, so any code holding the same Ref sees the latest pick,
 * whatever the mode value.
 */
package app.chatbot

import android.widget.DatePicker
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class BirthDateChangeListener(private val birthText:Ref.ObjectRef<String>,private val mode: Int):
    DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        when(mode){
            0->{
                // DatePicker months are zero-based, so January arrives as 0 and becomes 1 here.
                val month = monthOfYear+1
                val monthStr = if (month<10){"0$month"}else{month.toString()}
                val dayStr = if (dayOfMonth<10){"0$dayOfMonth"}else{dayOfMonth.toString()}
                // Padding builds the ISO form LocalDate.parse needs: year 2024, monthOfYear 0, day
                // 5 gives "2024-01-05"; an impossible date would throw here.
                val selectedDate = LocalDate.parse("$year-$monthStr-$dayStr")
                // The stored text drops the padding again, so the example above is stored as
                // "2024.1.5".
                birthText.element="$year.${selectedDate.monthValue}.$dayOfMonth"
            }else->{
                val month = monthOfYear+1
                val monthStr = if (month<10){"0$month"}else{month.toString()}
                val dayStr = if (dayOfMonth<10){"0$dayOfMonth"}else{dayOfMonth.toString()}
                val selectedDate = LocalDate.parse("$year-$monthStr-$dayStr")
                birthText.element="$year.${selectedDate.monthValue}.$dayOfMonth"
            }
        }
    }
}
