package m3

/** A state holder whose flag [m] app.callbacks2.DispatchLambda case 23 sets. */
interface f_2 {
    var m: Boolean
}
