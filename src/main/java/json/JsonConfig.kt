/*
 * Shared Json builder settings: ignore unknown keys, coerce invalid values, encode defaults and
 * nulls, reject lenient syntax, compact output.
 */
package json

import kotlinx.serialization.json.JsonBuilder

object JsonConfig {
    val DEFAULT_CONFIG: JsonBuilder.() -> Unit = {
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = true
        ignoreUnknownKeys = true
        isLenient = false
        prettyPrint = false
    }
}
