package futures

/** A task to run once a future completes. */
class FutureListener
