package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

/** Serializes a collection of elements: kind 0 is a list, any other kind a set. */
@Suppress("UNCHECKED_CAST")
class CollectionSerializer(elementSerializer: KSerializer<Any?>, kind: Int) : KSerializer<Any?> by (
    if (kind == 0) ListSerializer(elementSerializer) else SetSerializer(elementSerializer)
) as KSerializer<Any?>
