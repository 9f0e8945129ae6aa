/*
 * Streams an outgoing body by handing Ktor's write channel to a BodyWriter. The length stays null
 * because it is not known before writing.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import json.BodyWriter

internal class BodyProducerContent(
    val body: BodyWriter,
    override val contentType: ContentType?,
) : OutgoingContent.WriteChannelContent() {
    override val contentLength: Long? = null

    override suspend fun writeTo(channel: ByteWriteChannel) {
        body.write(channel)
    }
}
