package d1

/** The last state of a data store whose scope ended with [a]: nothing can be read or written any more. */
class j(@JvmField val a: Throwable)
