// Stand-in for Firebase Vertex AI (not served by the registry): the response schema a model is asked
// to follow when it replies in JSON (strings, arrays and objects).
package com.google.firebase.vertexai.type

class Schema internal constructor(
    internal val type: String,
    internal val description: String? = null,
    internal val properties: Map<String, Schema> = emptyMap(),
    internal val optionalProperties: List<String> = emptyList(),
    internal val items: Schema? = null,
) {

    companion object {
        internal const val STRING = "STRING"
        internal const val ARRAY = "ARRAY"
        internal const val OBJECT = "OBJECT"

        @JvmStatic
        fun str(description: String? = null): Schema = Schema(STRING, description)

        @JvmStatic
        fun array(items: Schema): Schema = Schema(ARRAY, items = items)

        /** An object with [properties]; those named in [optionalProperties] may be left out. */
        @JvmStatic
        fun obj(properties: Map<String, Schema>, optionalProperties: List<String> = emptyList()): Schema {
            require(properties.keys.containsAll(optionalProperties)) {
                "optionalProperties must name properties of the object"
            }
            return Schema(OBJECT, properties = properties, optionalProperties = optionalProperties)
        }
    }
}
