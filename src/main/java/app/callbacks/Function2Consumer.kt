/*
 * Wraps a Kotlin (T, U) -> Unit lambda so it can be passed wherever Java expects a BiConsumer;
 * accept forwards both arguments unchanged.
 */
package app.callbacks

import java.util.function.BiConsumer

// Adapts a Kotlin two-argument function to java.util.function.BiConsumer.
class Function2Consumer<T, U>(
    private val function: (T, U) -> Unit,
    private val kind: Int
) : BiConsumer<T, U> {
    override fun accept(t: T, u: U) {
        when (kind) {
            0 -> function(t, u)
            1 -> function(t, u)
            else -> function(t, u)
        }
    }
}
