package elements

/** Runs the handler for a channel element that was never delivered. */
object UndeliveredElements {

    /**
     * Calls [handler] with [element]. A failure of the handler is not thrown: it is returned
     * wrapped in a RuntimeException, or, when [existing] is given, added to it as a suppressed
     * exception and [existing] is returned. Without a failure [existing] is returned as it is.
     */
    fun callSafely(handler: (Any?) -> Any?, element: Any?, existing: Throwable?): Throwable? {
        try {
            handler(element)
        } catch (e: Throwable) {
            if (existing != null && existing.cause !== e) {
                existing.addSuppressed(e)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", e)
            }
        }
        return existing
    }
}
