package hg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The app's base for a suspending lambda of [arity] parameters: [create] binds a fresh instance to
 * a completion, [invokeSuspend] runs the body, and resuming the lambda runs the body with the
 * value it is resumed with and hands the outcome on to [completion] (unless the body suspended).
 */
abstract class i(val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?, Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrThrow())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
