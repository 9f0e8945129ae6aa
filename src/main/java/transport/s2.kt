package transport

import me.v1_2

/** A watch whose listener [E] is told the first snapshot. */
class s2(@JvmField val E: Listener) {
    fun interface Listener {
        fun f(snapshot: v1_2?)
    }
}
