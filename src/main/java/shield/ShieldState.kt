package shield

/** Whether the crash shield is on: EventDispatcher kind 0 turns it on once its feature check passes. */
object ShieldState {
    @JvmStatic
    var enabled: Boolean = false
}
