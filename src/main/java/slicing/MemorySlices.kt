package slicing

import io.ktor.utils.io.bits.Memory
import java.nio.ByteBuffer

/** Views over parts of buffer memory. */
object MemorySlices {
    /** A buffer over the [length] bytes of [memory] from [offset]; writes to it go to the memory. */
    @JvmStatic
    fun slice(memory: Memory, offset: Int, length: Int): ByteBuffer {
        val view = memory.buffer.duplicate()
        view.limit(offset + length)
        view.position(offset)
        return view.slice()
    }
}
