package urls

/** Builders of URL texts. */
object UrlUtils {
    /** A new, empty builder. */
    @JvmStatic
    fun obtainBuilder(): StringBuilder = StringBuilder()

    /** The text built in [builder]. */
    @JvmStatic
    fun finishBuilder(builder: StringBuilder): String = builder.toString()
}
