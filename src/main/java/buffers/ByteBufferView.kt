package buffers

/** A window for reading and writing over a block of memory (Ktor's I/O buffer). */
typealias ByteBufferView = io.ktor.utils.io.core.Buffer
