package queues

/** What a closed [ElementQueue] hands out once it is empty; [cause] is why it was closed. */
class ClosedToken(val cause: Throwable?)
