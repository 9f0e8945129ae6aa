package encoding

import java.nio.charset.Charset

/** The charset URLs and form values are encoded in. */
object CharsetHolder {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
