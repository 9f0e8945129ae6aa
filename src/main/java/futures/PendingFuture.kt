package futures

/** A future that may not have completed yet. */
open class PendingFuture
