package t9

/**
 * Asks the supplier [b] once, on the first [get], and returns that value from then on (null
 * included). The supplier is dropped after that call, so whatever it holds can be collected.
 */
class l_2 : j {
    @Volatile
    @JvmField
    var b: j? = null

    @Volatile
    private var initialized = false

    private var value: Any? = null

    override fun get(): Any? {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val result = b!!.get()
                    value = result
                    initialized = true
                    b = null
                    return result
                }
            }
        }
        return value
    }
}
