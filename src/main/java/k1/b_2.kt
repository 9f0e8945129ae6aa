package k1

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A table of a flat buffer (the emoji metadata): it starts at [b] in [f], and [a] gives where a
 * field is stored.
 */
open class b_2 {
    /** Where the table starts in [f]. */
    @JvmField
    var b: Int = 0

    /** The buffer the table is read from (little-endian). */
    @JvmField
    var f: ByteBuffer? = null

    /** Where the table's vtable starts, and its size in bytes. */
    private var vtableStart = 0
    private var vtableSize = 0

    /** Points this table at [position] in [buffer]. */
    fun init(position: Int, buffer: ByteBuffer): b_2 {
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        f = buffer
        b = position
        vtableStart = position - buffer.getInt(position)
        vtableSize = buffer.getShort(vtableStart).toInt()
        return this
    }

    /**
     * Where the field at [vtableOffset] (4 for the first field, 6 for the second, ...) is stored,
     * counted from [b]; 0 when the table does not have the field.
     */
    fun a(vtableOffset: Int): Int =
        if (vtableOffset < vtableSize) f!!.getShort(vtableStart + vtableOffset).toInt() else 0

    /** Where the vector whose offset field is at [fieldOffset] (from [b]) starts, after its length. */
    fun vectorStart(fieldOffset: Int): Int {
        val position = fieldOffset + b
        return position + f!!.getInt(position) + 4
    }

    /** The length of the vector whose offset field is at [fieldOffset] (from [b]). */
    fun vectorLength(fieldOffset: Int): Int {
        val position = fieldOffset + b
        return f!!.getInt(position + f!!.getInt(position))
    }

    companion object {
        /** The root table of [buffer]: the list at the offset stored at the buffer's start. */
        @JvmStatic
        fun root(buffer: ByteBuffer): b_2 {
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            return b_2().init(buffer.getInt(buffer.position()) + buffer.position(), buffer)
        }
    }
}
