package dispatch

import java.io.Serializable

/** Hands events, a code with a payload, to its [listener]. */
class Dispatcher(@JvmField val listener: Listener) {
    interface Listener {
        fun onDispatch(code: Int, payload: Serializable)
    }
}
