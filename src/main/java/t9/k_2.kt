package t9

import java.io.Serializable

/**
 * Asks [delegate] once, on the first [get], and returns that value from then on (null included).
 * It is serializable along with its delegate; after deserialization it asks the delegate again.
 */
class k_2(@JvmField val delegate: j) : j, Serializable {
    @Transient
    @Volatile
    private var initialized = false

    @Transient
    private var value: Any? = null

    override fun get(): Any? {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val result = delegate.get()
                    value = result
                    initialized = true
                    return result
                }
            }
        }
        return value
    }
}
