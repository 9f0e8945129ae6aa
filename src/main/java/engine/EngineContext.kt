package engine

import kotlinx.coroutines.CoroutineName

/** Coroutine context elements of the HTTP client engine. */
object EngineContext {
    /** Names the coroutine that runs one call. */
    @JvmField
    val CALL_COROUTINE = CoroutineName("call-context")
}
