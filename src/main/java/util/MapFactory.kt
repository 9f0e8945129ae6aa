package util

/** Small map builders for Java callers. */
object MapFactory {
    /** A new mutable map holding only [key] -> [value]. */
    @JvmStatic
    fun singleEntry(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
