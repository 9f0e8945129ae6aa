/*
 * Decodes JSON values from a Ktor channel lazily and returns them as a Flow, reading more bytes
 * only as the flow is collected.
 */
package json

import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.flow.asFlow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

class JsonStreamReader(private val input: ByteReadChannel, private val type: TypeInfo, private val json: Json) {

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    fun read(): Any? {
        val stream = input.toInputStream(null)
        // Elements are decoded with the first type argument of type, so type is expected to
        // describe a container such as a Flow of elements.
        val typeInfo = type.argumentTypeInfo()
        val deserializer = json.serializersModule.serializerForTypeInfo(typeInfo)
        // Either a JSON array or whitespace-separated values, detected from the first token
        return json.decodeToSequence(stream, deserializer, DecodeSequenceMode.AUTO_DETECT).asFlow()
    }
}
