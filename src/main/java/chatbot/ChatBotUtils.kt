package chatbot

import java.time.LocalDate

/** Date helpers of the plan and subtask comparators. */
object ChatBotUtils {
    /** Whether [dates] (yyyy-MM-dd strings, e.g. a plan's cplt_dates) hold [date]. */
    @JvmStatic
    fun containsDate(date: LocalDate, dates: List<String>): Boolean = dates.contains(date.toString())
}
