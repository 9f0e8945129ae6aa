package lockfree

/**
 * A node of a circular linked list: a lone node points at itself, and following [next] from any
 * node comes back to it.
 */
open class ListNode {
    @Volatile
    @JvmField
    var nextRef: ListNode = this

    /** The following node. */
    fun next(): Any = nextRef

    fun nextNode(): ListNode = nextRef

    /** Links [node] in right after this one. */
    fun addNext(node: ListNode) {
        node.nextRef = nextRef
        nextRef = node
    }
}
