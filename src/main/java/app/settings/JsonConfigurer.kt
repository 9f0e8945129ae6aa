package app.settings

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings block applied to the Json builder.
 */

object JsonConfigurer : (JsonBuilder) -> Unit {

    override fun invoke(
        block: JsonBuilder,
    ) {

        // Every invocation overwrites these three settings with fixed values.
        block.encodeDefaults = true
        block.explicitNulls = false
        block.ignoreUnknownKeys = true
    }

}
