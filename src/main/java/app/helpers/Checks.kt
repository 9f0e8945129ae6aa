package app.helpers

/** Argument checks. */
object Checks {

    /** Returns [value], or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
