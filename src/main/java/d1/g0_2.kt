package d1

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A data store kept in one file, for one process: [a] gives the file, [b] are the tasks run before
 * the first read (see [d_2]), [d] handles a corrupt file and [e] is the scope its work runs in.
 * Only one store may be active per file path (the paths are kept in [j_2], guarded by [k]); when
 * the scope ends, the store's state becomes final ([j]) and its path is released.
 */
class g0_2<T>(
    @JvmField val a: () -> File,
    @JvmField val b: List<*>,
    @JvmField val d: b_2,
    @JvmField val e: CoroutineScope,
) {
    /** The current state of the store. */
    @JvmField
    val g = State()

    private var file: File? = null

    init {
        e.coroutineContext[Job]?.invokeOnCompletion { cause ->
            if (cause != null) {
                g.e(j(cause))
            }
            val path = synchronized(this) { file }?.absolutePath
            if (path != null) {
                synchronized(k) { j_2.remove(path) }
            }
        }
    }

    /** The store's file; the first call asks [a] for it and claims its path. */
    @Synchronized
    fun c(): File {
        file?.let { return it }
        val produced = a()
        val path = produced.absolutePath
        synchronized(k) {
            check(!j_2.contains(path)) {
                "There are multiple DataStores active for the same file: $path. You should either " +
                    "maintain your DataStore as a singleton or confirm that there is no two " +
                    "DataStore's active on the same file (by confirming that the scope is cancelled)."
            }
            j_2.add(path)
        }
        file = produced
        return produced
    }

    /** Holds the store's state: unread at first, then data, or [j] once the store stopped. */
    class State {
        @Volatile
        @JvmField
        var a: Any? = null

        fun e(value: Any?) {
            a = value
        }
    }

    companion object {
        /** The paths of the files that an active store holds. */
        @JvmField
        val j_2: MutableSet<String> = HashSet()

        /** Guards [j_2]. */
        @JvmField
        val k = Any()
    }
}
