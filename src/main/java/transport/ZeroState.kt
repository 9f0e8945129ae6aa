package transport

/** The one shared, stateless value that holders of every kind but a counter start from. */
class ZeroState private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ZeroState = ZeroState()
    }
}
