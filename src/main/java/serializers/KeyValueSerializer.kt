package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer

/** Serializes keys with their values: kind 1 is a map, any other kind a single map entry. */
@Suppress("UNCHECKED_CAST")
class KeyValueSerializer(keySerializer: KSerializer<Any?>, valueSerializer: KSerializer<Any?>, kind: Int) : KSerializer<Any?> by (
    if (kind == 1) MapSerializer(keySerializer, valueSerializer) else MapEntrySerializer(keySerializer, valueSerializer)
) as KSerializer<Any?>
