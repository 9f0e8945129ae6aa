package enums

/** Reads enum constants without naming their class. */
object EnumSupport {
    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal
}
