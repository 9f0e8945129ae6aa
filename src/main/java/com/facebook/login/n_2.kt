package com.facebook.login

import java.io.File

/**
 * A file-ready callback whose [kind] selects what it does with the file. Kind 7: a model use
 * ([a], a u5.d_2) gets its model ([b], a u5.b_2) and its rule file.
 */
class n_2(private val kind: Int, private val a: Any?, private val b: Any?) : t5.j {
    override fun c(file: File) {
        when (kind) {
            7 -> {
                val use = a as u5.d_2
                use.e = b as u5.b_2
                use.f = file
            }
        }
    }
}
