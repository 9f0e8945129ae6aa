package coroutines

/** A deferred value that is completed from a callback. */
typealias DeferredHolder = kotlinx.coroutines.CompletableDeferred<Any?>

/** The completing side of a [DeferredHolder]. */
typealias DeferredCompletion = kotlinx.coroutines.CompletableDeferred<Any?>
