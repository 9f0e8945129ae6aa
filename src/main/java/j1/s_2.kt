package j1

import android.util.SparseArray

/**
 * A node of the emoji trie: its children by codepoint, and the emoji whose sequence ends here.
 */
class s_2(capacity: Int = 1) {
    private val children = SparseArray<s_2>(capacity)

    /** The emoji whose sequence ends at this node, if any. */
    var emoji: v_2? = null
        private set

    /** The child for [codepoint], if any. */
    fun child(codepoint: Int): s_2? = children.get(codepoint)

    /** Adds [emoji] below this node, along its codepoints from [start] to [end] (inclusive). */
    fun a(emoji: v_2, start: Int, end: Int) {
        val codepoint = emoji.codepointAt(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = s_2()
            children.put(codepoint, node)
        }
        if (end > start) {
            node.a(emoji, start + 1, end)
        } else {
            node.emoji = emoji
        }
    }
}
