/*
 * Precomputes the bytes of the JSON array delimiters in a given charset, for writing bracketed,
 * comma-separated output.
 */
package json

import io.ktor.utils.io.charsets.encodeToByteArray
import java.nio.charset.Charset

class JsonSeparators(charset: Charset) {

    val openBracket: ByteArray

    val closeBracket: ByteArray

    val comma: ByteArray

    init {
        openBracket = if (charset == Charsets.UTF_8) {
            "[".toByteArray()
        } else {
            // Charsets other than UTF-8 encode the single character through a fresh encoder, since
            // their bytes may differ from the UTF-8 form.
            charset.newEncoder().encodeToByteArray("[", 0, 1)
        }
        closeBracket = if (charset == Charsets.UTF_8) {
            "]".toByteArray()
        } else {
            charset.newEncoder().encodeToByteArray("]", 0, 1)
        }
        comma = if (charset == Charsets.UTF_8) {
            ",".toByteArray()
        } else {
            charset.newEncoder().encodeToByteArray(",", 0, 1)
        }
    }
}
