package pool

/** A pool that holds at most [capacity] objects. */
class BoundedPool(val capacity: Int)
