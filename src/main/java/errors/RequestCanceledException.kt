package errors

/**
 * Thrown when a request reaches an engine whose job is missing, cancelled or completed (after the
 * engine was closed): the request is not executed.
 */
class RequestCanceledException(
    message: String = "The engine is closed or cancelled; the request was not executed",
) : IllegalStateException(message)
