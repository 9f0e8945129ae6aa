package content

import json.BodyWriter
import http.ContentType

internal class BodyProducerContent(
    val body: BodyWriter,
    override val contentType: ContentType?,
) : OutgoingContent.WriteChannelContent() {
    /**
     * Null, since the length is not known before the body is written.
     */
    override val contentLength: Long? = null
}
