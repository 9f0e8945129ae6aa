package j1

import app.accessibility.h_2
import app.binding.adapter.BottomDialogBinding
import k1.b_2

/**
 * The emoji at [index] of the metadata list that [repo] was built from (its lock holds the list).
 */
class v_2(val repo: BottomDialogBinding, val index: Int) {

    /** The emoji's metadata, read from the list's vector (field at 6). */
    fun c(): h_2 {
        val list = repo.lock as b_2
        val item = h_2()
        val offset = list.a(6)
        if (offset != 0) {
            val element = list.vectorStart(offset) + index * 4
            val buffer = list.f!!
            item.init(element + buffer.getInt(element), buffer)
        }
        return item
    }

    /** How many codepoints the emoji's sequence has. */
    fun b(): Int = c().codepointsLength()

    /** The codepoint at [position] of the emoji's sequence. */
    fun codepointAt(position: Int): Int = c().codepoint(position)
}
