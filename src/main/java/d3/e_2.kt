package d3

/**
 * Tracks one state of the device (a Boolean for charging or storage not low, a c3.NetworkState
 * for the network): [a] reads the state last reported with [c], [initial] until the first report.
 */
open class e_2(initial: Any? = false) {
    @Volatile
    private var state: Any? = initial

    /** The state last reported. */
    fun a(): Any? = state

    /** Reports a new state. */
    fun c(value: Any?) {
        state = value
    }
}
