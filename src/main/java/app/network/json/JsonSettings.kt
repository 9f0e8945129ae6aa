package app.network.json

import ph.i

/**
 * Sets flags c, a and e on and b off for the shared decoder.
 */
object JsonSettings : (i) -> Unit {
    override fun invoke(builder: i) {
        builder.c = true
        builder.a = true
        builder.b = false
        builder.e = true
    }
}
