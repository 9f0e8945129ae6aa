package copying

import io.ktor.utils.io.bits.Memory
import java.nio.ByteBuffer

/** Copies bytes from plain byte buffers into buffer memory. */
object ByteBufferCopy {
    /**
     * Copies [length] bytes of [source], starting at [offset], into [destination] at
     * [destinationOffset]. Neither buffer's position or limit is changed.
     */
    @JvmStatic
    fun copy(source: ByteBuffer, destination: Memory, offset: Int, length: Int, destinationOffset: Int) {
        val from = source.duplicate()
        from.limit(offset + length)
        from.position(offset)
        val to = destination.buffer.duplicate()
        to.position(destinationOffset)
        to.put(from)
    }
}
