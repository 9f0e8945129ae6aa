package d1

import java.io.IOException

/** Thrown when a stored data file cannot be read back; a [b_2] may hand data to write in its place. */
class a_2(message: String, cause: Throwable? = null) : IOException(message, cause)
