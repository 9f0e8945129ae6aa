package app.network.json

import kotlinx.serialization.json.JsonBuilder

/**
 * Turns ignoreUnknownKeys, encodeDefaults and prettyPrint on and explicitNulls off for the shared
 * decoder.
 */
object JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.explicitNulls = false
        builder.prettyPrint = true
    }
}
