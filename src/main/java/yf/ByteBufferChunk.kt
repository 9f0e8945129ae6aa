package yf

import java.nio.ByteBuffer

/**
 * A chunk of bytes over [memory]: bytes from [readPosition] up to [writePosition] are written and
 * not yet read. [discard] skips read bytes.
 */
class ByteBufferChunk(val memory: ByteBuffer) {

    var readPosition: Int = 0
        private set

    var writePosition: Int = 0

    /** Marks [count] unread bytes as read; there must be that many. */
    fun discard(count: Int) {
        require(count >= 0) { "count shouldn't be negative: $count" }
        val newReadPosition = readPosition + count
        if (newReadPosition > writePosition) {
            throw java.io.EOFException("Unable to discard $count bytes: only ${writePosition - readPosition} available")
        }
        readPosition = newReadPosition
    }
}
