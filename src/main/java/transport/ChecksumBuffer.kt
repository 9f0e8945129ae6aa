package transport

import java.util.zip.CRC32

/**
 * The state of a gzip reader: bytes already taken in but not yet read ([input] from [inputStart]
 * up to [inputEnd]), the [source] the rest comes from, the running [crc] of every byte read, and
 * the count of bytes consumed, which the gzip header and trailer checks compare against.
 */
class ChecksumBuffer(val source: Source) {

    /** Where bytes come from once the buffered ones are used up. */
    interface Source {
        /** The number of bytes that can be read now. */
        val readableBytes: Int

        /** Reads one byte as 0..255. */
        fun readUnsignedByte(): Int

        /** Reads exactly [length] bytes into [dest] from [offset]. */
        fun readBytes(dest: ByteArray, offset: Int, length: Int)
    }

    @JvmField
    var input: ByteArray = ByteArray(512)

    @JvmField
    var inputStart: Int = 0

    @JvmField
    var inputEnd: Int = 0

    @JvmField
    val crc: CRC32 = CRC32()

    @JvmField
    var bytesConsumed: Int = 0
}
