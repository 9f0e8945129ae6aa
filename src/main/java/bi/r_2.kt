package bi

import zh.TreeNode

/** Visits the nodes of a parsed document; [c] is called for each node with its depth below the start. */
fun interface r_2 {
    fun c(node: TreeNode?, depth: Int)
}
