package p5

/**
 * One segment of a view path: which view to take at one level of the hierarchy.
 *
 * [a] is the view's class name, or ".." (search the parent's visible children) or "." (this
 * view). [b] is the index among the parent's visible children, or -1 for any index. [h] is a bit
 * mask of the extra checks that apply: 1 the view id [c], 2 the view's text [d], 4 its tag [e],
 * 8 its content description [f] and 16 its hint [g]. Each text may be given as it is or hashed.
 */
class e_2(
    @JvmField val a: String,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: String?,
    @JvmField val g: String?,
    @JvmField val h: Int
)
