package androidx.lifecycle

/**
 * The app's mutable live value for screens and view models: a [MutableLiveData] read with [d],
 * set on the main thread with [i] and posted from any thread with [j].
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

    /** Posts the value; the main thread sets it and notifies the observers. */
    open fun j(value: T) {
        postValue(value)
    }
}
