package ads

import java.nio.charset.Charset

/** The charset the ad code reads and writes text in (scripts served to the page, request bodies). */
object Encodings {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
