package cf

/**
 * A configuration that app.callbacks2.DispatchLambda case 6 fills in: [c] takes the value of the
 * owning plugin, and [a] collects the blocks to run.
 */
interface o_2 {
    var c: Any?
    val a: MutableList<Any?>
}
