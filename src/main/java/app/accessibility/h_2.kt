package app.accessibility

import k1.b_2

/**
 * One emoji of the metadata list: its codepoint (field at 4, read with [a]) and the codepoints of
 * its sequence (field at 16).
 */
class h_2 : b_2() {

    /** How many codepoints the emoji's sequence has. */
    fun codepointsLength(): Int {
        val offset = a(CODEPOINTS)
        return if (offset != 0) vectorLength(offset) else 0
    }

    /** The codepoint at [index] of the emoji's sequence. */
    fun codepoint(index: Int): Int {
        val offset = a(CODEPOINTS)
        return if (offset != 0) f!!.getInt(vectorStart(offset) + index * 4) else 0
    }

    private companion object {
        const val CODEPOINTS = 16
    }
}
