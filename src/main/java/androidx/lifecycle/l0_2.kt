package androidx.lifecycle

/**
 * The lifecycle of the whole app process ([ProcessLifecycleOwner]): [k] is the single instance and
 * [h] its lifecycle, to which [h].a adds an observer. The process starts when the first activity
 * starts and stops shortly after the last one stops.
 */
class l0_2 private constructor() : LifecycleOwner {

    /** The process lifecycle under the name its callers add observers with. */
    class Registry(private val lifecycle: Lifecycle) {
        /** Adds [observer]; it receives the events that bring it up to the current state first. */
        fun a(observer: LifecycleObserver) {
            lifecycle.addObserver(observer)
        }
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    @JvmField
    val h = Registry(lifecycle)

    companion object {
        @JvmField
        val k = l0_2()
    }
}
