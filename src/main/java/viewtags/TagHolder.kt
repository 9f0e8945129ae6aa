package viewtags

/** Kept in a view's tag: the listeners registered on that view, in the order added. */
class TagHolder {
    @JvmField
    val listeners: ArrayList<Any?> = ArrayList()
}
