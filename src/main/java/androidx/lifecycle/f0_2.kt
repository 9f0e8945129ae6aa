package androidx.lifecycle

/**
 * The app's mutable live value for screens and view models: a [MutableLiveData] read with [d]
 * and set on the main thread with [i].
 */
open class f0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** The current value, or null when none was set. */
    fun d(): T? = getValue()

    /** Sets the value and notifies the active observers (main thread only). */
    open fun i(value: T) {
        setValue(value)
    }
}
