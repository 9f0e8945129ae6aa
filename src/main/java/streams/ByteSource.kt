package streams

import java.nio.ByteBuffer

/** A source of bytes that fills a buffer. */
interface ByteSource {

    /** Reads bytes into [buffer] and returns how many were read, or -1 at the end. */
    fun read(buffer: ByteBuffer): Int
}
