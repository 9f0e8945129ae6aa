/*
 * Runs the request on the engine only while the engine's Job is active. If that Job is inactive or
 * missing, it throws RequestCanceledException.
 */
package okhttp

import errors.RequestCanceledException
import kotlinx.coroutines.Job
import request.HttpRequestData

class ExecuteRequestCoroutine(private val engine: HttpClientEngine, private val request: HttpRequestData) {
    suspend operator fun invoke(): Any? {
        val callContext = engine.coroutineContext[Job]
        return if (callContext?.isActive == true)
            engine.execute(request)
        else
            throw RequestCanceledException()
    }
}
