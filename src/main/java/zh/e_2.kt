package zh

/** A text node of a parsed document; [E] gives its whole text. */
open class e_2(private val text: String) : TreeNode() {
    fun E(): String = text
}
