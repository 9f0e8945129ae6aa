package result

/** A cached outcome: the value, or the failure a computation ended with (as ResultUtils builds it). */
class Result(val value: Any?)
