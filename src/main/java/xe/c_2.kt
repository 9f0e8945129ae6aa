package xe

import io.ktor.utils.io.ByteReadChannel

/**
 * One call of the HTTP client [b]: the request it sent ([c]) and the response it got ([d]).
 */
open class c_2(
    @JvmField val b: Any?,
    private val request: Any?,
    private val response: Response,
) {
    fun c(): Any? = request

    fun d(): Response = response

    /** The response of a call; [c] is its body, read as it arrives. */
    abstract class Response {
        abstract fun c(): ByteReadChannel
    }
}
