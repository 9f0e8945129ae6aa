package handlers

/** Handlers for channel elements that were never delivered. */
object ElementHandlers {

    /** Drops the element; the cause that kept it from being delivered is not used. */
    val ignore: (Any?, Throwable) -> Any? = { _, _ -> Unit }
}
