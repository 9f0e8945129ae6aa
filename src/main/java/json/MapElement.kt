package json

/** A value of a JSON tree (kotlinx.serialization's element). */
typealias MapElement = kotlinx.serialization.json.JsonElement

/** A JSON object: names mapped to their elements. */
typealias SerializedMap = kotlinx.serialization.json.JsonObject
