package vg

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent

/** Helpers over URL query parameters. */
object ViewUtils {
    /**
     * The parameters of [encoded] with names and values percent-decoded ('+' in a value decodes
     * to a space), in the builder's order; the builder itself is left unchanged.
     */
    @JvmStatic
    fun buildQueryValues(encoded: ParametersBuilder): Parameters {
        val decoded = ParametersBuilder()
        for ((name, values) in encoded.entries()) {
            decoded.appendAll(
                name.decodeURLQueryComponent(),
                values.map { it.decodeURLQueryComponent(plusIsSpace = true) },
            )
        }
        return decoded.build()
    }
}
