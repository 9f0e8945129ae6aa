package t5

import java.io.File

/** Told of a file once it is on disk (a downloaded model or rule file). */
fun interface j {
    fun c(file: File)
}
