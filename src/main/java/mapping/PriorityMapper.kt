package mapping

import com.google.android.datatransport.Priority

/** Stores an upload Priority as an Int (its position in Priority) and reads it back. */
object PriorityMapper {

    @JvmStatic
    fun toValue(priority: Priority): Int = priority.ordinal

    /** Throws for a value that is not a Priority position. */
    @JvmStatic
    fun valueOf(value: Int): Priority =
        Priority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
