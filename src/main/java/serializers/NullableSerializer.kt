package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** Writes and reads null as well as every value [serializer] handles. */
@Suppress("UNCHECKED_CAST")
class NullableSerializer(serializer: KSerializer<Any?>) :
    KSerializer<Any?> by (serializer as KSerializer<Any>).nullable
