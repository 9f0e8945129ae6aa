package ih

/** A handle that app.callbacks2.DispatchLambda case 15 completes by calling [e]. */
interface i {
    fun e()
}
