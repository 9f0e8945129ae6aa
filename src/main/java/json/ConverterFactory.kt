package json

import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.json.Json

class ConverterFactory {
    /**
     * Returns an extension for [format] when it is a [Json] format, otherwise null.
     */
    fun createConverter(format: SerialFormat): KotlinxSerializationExtension? = if (format is Json) {
        JsonFormatExtension(format)
    } else {
        // Any format other than Json yields null instead of an exception.
        null
    }
}
