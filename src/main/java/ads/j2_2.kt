package ads

/**
 * A column as the database reports it (one row of "PRAGMA table_info": cid, name, type, notnull,
 * dflt_value): its name [a], its type [b] and its default [c] as the column definitions give it
 * ([l2_2.c]), so the two can be compared.
 */
class j2_2(row: Array<String?>) {
    @JvmField
    val a: String = row[1].orEmpty()

    @JvmField
    val b: String = row[2].orEmpty()

    @JvmField
    val c: Any? = parseDefault(row[4])

    private companion object {
        /** 'text' gives the String text, a whole number an Int, another number a Double. */
        fun parseDefault(value: String?): Any? {
            if (value == null) return null
            if (value.length >= 2 && value.startsWith("'") && value.endsWith("'")) {
                return value.substring(1, value.length - 1)
            }
            return value.toIntOrNull() ?: value.toDoubleOrNull() ?: value
        }
    }
}
