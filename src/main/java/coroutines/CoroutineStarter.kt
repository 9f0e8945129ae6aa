package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/** Starts suspend blocks by hand. */
object CoroutineStarter {
    /**
     * Creates, without starting it, the coroutine that runs [block] on [receiver] and reports to
     * [completion]. [block] must be a suspend function with a receiver.
     */
    @JvmStatic
    fun createUnintercepted(completion: Continuation<*>, receiver: Any?, block: Function2<*, *, *>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val suspendBlock = block as suspend Any?.() -> Any?
        @Suppress("UNCHECKED_CAST")
        return suspendBlock.createCoroutineUnintercepted(receiver, completion as Continuation<Any?>)
    }

    /** [continuation] wrapped so that it resumes on its context's dispatcher. */
    @JvmStatic
    fun intercepted(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()
}
