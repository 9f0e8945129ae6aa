package ads

/** The result a one-shot [Callback2] hands over to the thread that waits for it. */
open class CallbackResult
