package zh

/**
 * Walks [start] and all its descendants depth-first in document order and yields each node that is
 * an instance of [type]. The tree must not change while it is walked.
 */
class ChainIterator<T>(private val start: TreeNode, private val type: Class<T>) : Iterator<T> {

    private var next: T? = null
    private var current: TreeNode? = start

    init {
        advance()
    }

    override fun hasNext(): Boolean = next != null

    override fun next(): T {
        val result = next ?: throw NoSuchElementException()
        advance()
        return result
    }

    // Moves to the next matching node, leaving next null when the walk is over.
    private fun advance() {
        next = null
        while (next == null) {
            val node = current ?: return
            current = following(node)
            if (type.isInstance(node)) next = type.cast(node)
        }
    }

    // The node after [node] in a pre-order walk that stays inside start's subtree.
    private fun following(node: TreeNode): TreeNode? {
        if (node.children.isNotEmpty()) return node.children[0]
        var n = node
        while (n !== start) {
            val parent = n.parent ?: return null
            val index = parent.children.indexOf(n)
            if (index + 1 < parent.children.size) return parent.children[index + 1]
            n = parent
        }
        return null
    }
}
