package futures

/** A thread parked on a pending future. */
class FutureWaiter
