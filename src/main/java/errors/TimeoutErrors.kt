package errors

import java.net.SocketTimeoutException
import requests.RequestData

/** Errors for network reads that took too long. */
object TimeoutErrors {

    /** A socket timeout naming the URL of [request], with [cause] as its cause. */
    fun socketTimeout(request: RequestData, cause: Throwable): Throwable =
        SocketTimeoutException("Socket timeout has expired [url=${request.url}]").apply { initCause(cause) }
}
