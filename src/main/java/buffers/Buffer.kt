package buffers

/** Text written in pieces and read back as a whole. */
class Buffer {
    private val content = StringBuilder()

    fun writeString(text: String): Buffer {
        content.append(text)
        return this
    }

    /** Everything written so far; the buffer is empty afterwards. */
    fun readString(): String {
        val text = content.toString()
        content.setLength(0)
        return text
    }
}
