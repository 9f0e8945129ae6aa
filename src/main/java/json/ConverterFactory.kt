package json

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.json.Json
import serialization.FormatExtension

class ConverterFactory {
    /**
     * Returns an extension for [format] when it is a [Json] format, otherwise null.
     */
    fun createConverter(format: SerialFormat): FormatExtension? = if (format is Json) {
        JsonFormatExtension(format)
    } else {
        // Any format other than Json yields null instead of an exception.
        null
    }
}
