package buffers

/** A file path as its root ("/" or none) and its names, joined with '/'. */
class FilePath(val isAbsolute: Boolean, val segments: List<String>) {
    override fun toString(): String = (if (isAbsolute) "/" else "") + segments.joinToString("/")

    override fun equals(other: Any?): Boolean = other is FilePath && other.toString() == toString()

    override fun hashCode(): Int = toString().hashCode()
}
