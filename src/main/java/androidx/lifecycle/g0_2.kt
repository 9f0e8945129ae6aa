package androidx.lifecycle

/**
 * An [Observer] of a live value under the name its implementations override: [d] receives each
 * new value.
 */
interface g0_2<T> : Observer<T> {
    fun d(t: T)

    override fun onChanged(value: T) {
        d(value)
    }
}
