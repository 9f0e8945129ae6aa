package we

/** A plugin whose value [f] app.callbacks2.DispatchLambda case 6 hands to the configuration. */
interface f_2<T> {
    val f: Any?
}
