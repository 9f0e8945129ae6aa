package serialization

import kotlinx.serialization.KSerializer

/** A serializer of any value, written and read by kotlinx.serialization. */
typealias SerializationStrategy = KSerializer<Any?>
