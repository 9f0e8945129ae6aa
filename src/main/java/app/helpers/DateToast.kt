package app.helpers

import android.content.Context
import android.widget.Toast
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Shows [dateTime] as a short toast, written in the medium date-time style of [locale]. */
fun Context.showDateToast(dateTime: LocalDateTime, locale: Locale) {
    val text = dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withLocale(locale))
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
