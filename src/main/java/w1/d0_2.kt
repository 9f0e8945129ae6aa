package w1

import android.os.Bundle

/**
 * A navigation back stack. [a] puts [entry] (opened at [destination] with [args]) on it, after the
 * entries restored from a saved state, in their order.
 */
class d0_2 {

    val backStack: ArrayDeque<l_2> = ArrayDeque()

    fun a(destination: y_2, args: Bundle?, entry: l_2, restored: List<l_2>) {
        backStack.addAll(restored)
        backStack.addLast(entry)
    }
}
