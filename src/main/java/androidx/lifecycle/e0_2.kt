package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import app.dispatch.TaskRunnable

/**
 * A value that any thread may post and the main thread sets: [postValue] keeps the value in [f]
 * (under the lock [a]) and posts one [TaskRunnable] of kind 14, which takes it and calls [i].
 * Values posted before that runs replace each other; [k] marks "nothing pending".
 */
class e0_2 {
    @JvmField
    val a = Any()

    @Volatile
    @JvmField
    var f: Any? = k

    @Volatile
    var value: Any? = null
        private set

    private val observers = ArrayList<(Any?) -> Unit>()

    fun observe(observer: (Any?) -> Unit) {
        observers.add(observer)
    }

    fun postValue(value: Any?) {
        val postTask: Boolean
        synchronized(a) {
            postTask = f === k
            f = value
        }
        if (postTask) {
            Handler(Looper.getMainLooper()).post(TaskRunnable(this, 14))
        }
    }

    /** Sets [value] on the main thread and tells the observers. */
    fun i(value: Any?) {
        this.value = value
        for (observer in observers.toList()) {
            observer(value)
        }
    }

    companion object {
        @JvmField
        val k = Any()
    }
}
