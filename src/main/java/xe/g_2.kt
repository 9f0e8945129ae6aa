package xe

import io.ktor.utils.io.ByteReadChannel

/**
 * A call whose response ([original]) had its body read fully into [body]: the body can be read again
 * as often as needed, each time from the start.
 */
class g_2(
    client: Any?,
    request: Any?,
    @JvmField val original: c_2.Response,
    @JvmField val body: ByteArray,
) : c_2(client, request, SavedResponse(body)) {
    private class SavedResponse(private val body: ByteArray) : c_2.Response() {
        override fun c(): ByteReadChannel = ByteReadChannel(body)
    }
}
