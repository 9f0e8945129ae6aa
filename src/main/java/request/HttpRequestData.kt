package request

import kotlinx.coroutines.Job

/**
 * A request as an engine receives it, with the job of the call it belongs to
 * ([executionContext]): cancelling that job cancels the request.
 */
class HttpRequestData(val executionContext: Job)
