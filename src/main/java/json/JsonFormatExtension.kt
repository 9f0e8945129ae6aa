/*
 * Adds Flow support to Ktor's kotlinx-serialization converter. serialize streams a Flow's elements
 * as they are collected, and deserialize hands a Flow-typed body to JsonStreamReader.
 */
package json

import content.BodyProducerContent
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Streams a [Flow] through [format]: sent as one JSON array written element by element, read from
 * a JSON array or whitespace-separated values. Any other type is left to the plain converter
 * (null).
 */
class JsonFormatExtension(private val format: Json) : KotlinxSerializationExtension {

    @OptIn(InternalSerializationApi::class)
    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): OutgoingContent? {
        // Both the declared type and the value must be a Flow. The element serializer comes from
        // the type argument, so Flow<Item> is encoded with Item's serializer.
        if (typeInfo.type != Flow::class || value !is Flow<*>) return null
        @Suppress("UNCHECKED_CAST")
        val serializer =
            format.serializersModule.serializerForTypeInfo(typeInfo.argumentTypeInfo()) as KSerializer<Any?>
        val separators = JsonSeparators(charset)
        // The body is produced when it is sent, and the flow is collected only then. A separator
        // goes before every element after index 0, so three items give open bracket, a, comma, b,
        // comma, c, close bracket.
        return BodyProducerContent({ channel ->
            channel.writeFully(separators.openBracket)
            value.collectIndexed { index, item ->
                if (index > 0) channel.writeFully(separators.comma)
                channel.writeFully(format.encodeToString(serializer, item).toByteArray(charset))
                // Flushing after each element lets the receiver read it before the flow emits the
                // next one.
                channel.flush()
            }
            channel.writeFully(separators.closeBracket)
        }, contentType)
    }

    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        // Only the declared type is checked here; the body is read by JsonStreamReader.
        if (typeInfo.type != Flow::class) return null
        return JsonStreamReader(content, typeInfo, format).read()
    }
}
