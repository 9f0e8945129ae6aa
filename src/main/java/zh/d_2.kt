package zh

/** A data node (script or style content) of a parsed document; [E] gives its whole data. */
class d_2(private val data: String) : TreeNode() {
    fun E(): String = data
}
