package streams

import java.nio.charset.Charset

/** The charset the app writes its text files in. */
object TextEncoding {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
