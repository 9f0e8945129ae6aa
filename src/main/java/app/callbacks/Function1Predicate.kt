package app.callbacks

import java.util.function.Predicate

/**
 * A java.util.function.Predicate that delegates to a Kotlin function,
 * for use with removeIf.
 */
class Function1Predicate<T>(private val fn: (T) -> Boolean) : Predicate<T> {

    /**
     * Returns fn's result unchanged; exceptions from fn propagate to the caller.
     */
    override fun test(t: T): Boolean {
        return fn(t)
    }
}
