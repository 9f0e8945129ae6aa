package app.settings

import ph.i

/**
 * Settings block applied to the Json builder.
 */

object JsonConfigurer : (i) -> Unit {

    override fun invoke(
        block: i,
    ) {

        // Every invocation overwrites a, b and c with these fixed values.
        block.a = true
        block.b = false
        block.c = true
    }

}
