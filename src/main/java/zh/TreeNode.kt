package zh

/**
 * A node of a parsed document tree. Each node knows its [parent] and its [children] in document
 * order; [root] is the topmost ancestor (the node itself when it has no parent).
 */
open class TreeNode {

    var parent: TreeNode? = null
        private set

    val children: MutableList<TreeNode> = ArrayList()

    /** Appends [child] as the last child of this node, taking it from its former parent. */
    fun appendChild(child: TreeNode) {
        child.parent?.children?.remove(child)
        child.parent = this
        children.add(child)
    }

    fun root(): TreeNode {
        var node = this
        while (true) node = node.parent ?: return node
    }
}
