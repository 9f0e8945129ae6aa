package androidx.lifecycle

/** Access to an owner's coroutine scope in the short form the callers use. */
object t0_2 {
    /**
     * The coroutine scope tied to [owner]'s lifecycle (its lifecycleScope): the coroutines
     * launched in it are cancelled when the owner is destroyed.
     */
    @JvmStatic
    fun g(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
