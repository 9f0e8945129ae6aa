package utils

/** Checks and results for the app's futures and cached computations. */
object ResultUtils {
    /** Returns [value], or throws NullPointerException naming [name] when it is null. */
    @JvmStatic
    fun <T> requireValue(value: T?, name: String): T = value ?: throw NullPointerException("$name == null")

    /** The failed result that holds [error], for a computation that threw it. */
    @JvmStatic
    fun fromError(error: Throwable): Any = Result.failure<Any?>(error)
}
