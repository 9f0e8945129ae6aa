package app.sequences

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Iterates the values a suspend block yields, running the block only as far as the next value.
 * The block is set as [nextStep] and calls [yield] for each value; [state] starts at 0 (no value
 * ready).
 */
class SequenceBuilder(private var state: Int) : Iterator<Any?>, Continuation<Unit> {
    @JvmField
    var nextStep: Continuation<Unit>? = null
    private var nextValue: Any? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                READY -> return true
                DONE -> return false
                RUNNING -> throw IllegalStateException("hasNext called while the block is running")
                else -> {
                    state = RUNNING
                    val step = nextStep ?: throw IllegalStateException("no block to run")
                    nextStep = null
                    step.resume(Unit)
                }
            }
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        state = NOT_READY
        val value = nextValue
        nextValue = null
        return value
    }

    /** Hands [value] to the iterator and suspends the block until the next value is asked for. */
    suspend fun yield(value: Any?) {
        nextValue = value
        state = READY
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    /** The block has ended. */
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        state = DONE
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
        const val RUNNING = 3
    }
}
