package cf

/** A block of kind [a] with its captured value [b], added to [o_2.a] by app.callbacks2.DispatchLambda case 6. */
class f_2(@JvmField val a: Int, @JvmField val b: Any?)
