package json

import io.ktor.utils.io.ByteWriteChannel

/** Writes a request or response body to [channel] when the body is sent. */
fun interface BodyWriter {
    suspend fun write(channel: ByteWriteChannel)
}
