package okhttp

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import request.HttpRequestData

/**
 * An HTTP engine: runs requests in its own coroutine scope (its job is the engine's life; once it
 * is no longer active the engine takes no more requests) and is closed when the client is done.
 */
interface HttpClientEngine : CoroutineScope, Closeable {
    /** The optional capabilities this engine handles. */
    val supportedCapabilities: Set<Any>

    /** Sends [data] and returns the engine's response to it. */
    suspend fun execute(data: HttpRequestData): Any?
}
