package app.binding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a binding's observed value that unhooks its listener once the value is gone. */
abstract class CleanupReference<T : Any>(referent: T, queue: ReferenceQueue<Any>) :
    WeakReference<T>(referent, queue) {
    abstract fun cleanup()
}
