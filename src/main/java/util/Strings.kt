package util

/** String building helpers for log and thread names. */
object Strings {
    /** A new builder that starts with [prefix]. */
    @JvmStatic
    fun builderOf(prefix: String): StringBuilder = StringBuilder(prefix)

    /** A new builder that starts with [prefix]. */
    @JvmStatic
    fun newBuilder(prefix: String): StringBuilder = StringBuilder(prefix)

    /** [first] followed by [second]; a null [second] reads "null". */
    @JvmStatic
    fun concat(first: String, second: String?): String = first + second
}
