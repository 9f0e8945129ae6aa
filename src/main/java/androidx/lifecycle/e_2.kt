package androidx.lifecycle

/**
 * A lifecycle observer under the names its implementations override: [u] runs when the owner
 * starts (onStart), [d] when it stops (onStop). Both do nothing unless overridden.
 */
interface e_2 : DefaultLifecycleObserver {
    fun u(owner: w_2) {}

    fun d(owner: w_2) {}

    override fun onStart(owner: LifecycleOwner) {
        u(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        d(owner)
    }
}
