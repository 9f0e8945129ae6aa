package util

import androidx.lifecycle.LiveData

/** Reads the numbers typed into the time fields. */
object ChatBotUtils {

    /**
     * The whole number held as text by [field]; the caller checks that it is not blank. Text that
     * is not a number throws NumberFormatException.
     */
    @JvmStatic
    fun parseValue(field: LiveData<String>): Int = field.value.toString().trim().toInt()
}
