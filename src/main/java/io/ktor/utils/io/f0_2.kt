package io.ktor.utils.io

/** Copies of exceptions, in the short form the app's coroutine helpers call. */
object f0_2 {
    /**
     * A new exception of [exception]'s class with [cause] as its cause (made through the class's
     * public constructors), or null when the class has no constructor that allows it.
     */
    @JvmStatic
    fun <E : Throwable> b(exception: E, cause: Throwable): E? = tryCopyException(exception, cause)
}
