package dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes continuations. */
object DispatchedResume {
    /** Resumes [continuation] with [value]; [onCancellation] is kept for callers that pass one. */
    @JvmStatic
    fun <T> resumeCancellable(continuation: Continuation<T>, value: T, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resume(value)
    }
}
