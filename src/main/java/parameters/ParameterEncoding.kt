package parameters

import io.ktor.http.encodeURLParameter

/** Percent-encoding of URL parameter names and values. */
object ParameterEncoding {
    /**
     * Percent-encodes [text] for a URL query; with [spaceToPlus] (as for values) a space becomes
     * '+', otherwise "%20".
     */
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)
}
