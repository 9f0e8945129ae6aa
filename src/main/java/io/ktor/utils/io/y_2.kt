package io.ktor.utils.io

/** A byte channel that is written to in whole arrays; writes go to [channel]. */
class y_2(private val channel: ByteWriteChannel) {
    /** Writes the first [length] bytes of [bytes], suspending until all of them are written. */
    suspend fun S(bytes: ByteArray, length: Int) {
        channel.writeFully(bytes, 0, length)
    }
}
