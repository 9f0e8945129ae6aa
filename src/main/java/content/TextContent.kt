/*
 * Encodes the text once, at construction, in the charset named by the content type, defaulting to
 * UTF-8. It then serves those bytes and their length as Ktor byte-array content.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.charsets.encodeToByteArray
import kotlin.text.Charsets

public class TextContent(
    public val text: String,
    override val contentType: ContentType
) : OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray = run {
        val charset = contentType.charset() ?: Charsets.UTF_8
        if (charset == Charsets.UTF_8) text.toByteArray() else {
            charset.newEncoder().encodeToByteArray(text, 0, text.length)
        }
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    /**
     * Shows only the first 30 characters of the text.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
