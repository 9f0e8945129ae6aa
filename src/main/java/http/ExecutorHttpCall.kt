/*
 * Hands the results of enqueue to the caller's callback on executor. execute, cancel, the state
 * queries, request and timeout go straight to delegate with no thread change.
 */
package http

import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Callback
import retrofit2.Response

/** A call whose callbacks run on [executor]; everything else goes to [delegate]. */
class ExecutorHttpCall(val executor: Executor, val delegate: Call2) : Call2 {

    override fun enqueue(callback: HttpCallback) {
        // The delegate reports to this inner callback on its own thread. Each report is moved onto
        // executor and passes this wrapper, not the delegate, as the call.
        delegate.enqueue(object : HttpCallback {
            override fun onResponse(call: Call2, response: HttpResponse) {
                executor.execute {
                    // A call cancelled meanwhile reports the cancellation, not the response.
                    if (delegate.isCanceled) {
                        callback.onFailure(this@ExecutorHttpCall, java.io.IOException("Canceled"))
                    } else {
                        callback.onResponse(this@ExecutorHttpCall, response)
                    }
                }
            }

            override fun onFailure(call: Call2, t: Throwable) {
                executor.execute { callback.onFailure(this@ExecutorHttpCall, t) }
            }
        })
    }

    /**
     * Runs on the calling thread and returns the delegate's response directly; executor is not
     * involved.
     */
    override fun execute(): Response<Any?> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * A clone wraps the delegate's clone with the same executor, so its callbacks arrive on the
     * same thread as this call's.
     */
    override fun clone(): Call2 = ExecutorHttpCall(executor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
