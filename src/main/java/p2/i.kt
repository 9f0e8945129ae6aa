package p2

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Hands a coroutine's [Deferred] result to Java callers as a ListenableFuture. */
object i {

    /**
     * A future that completes with [deferred]'s value, fails with its exception or is cancelled
     * when it is; cancelling the future cancels [deferred].
     */
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> b(deferred: Deferred<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer ->
            deferred.invokeOnCompletion { cause ->
                when (cause) {
                    null -> completer.set(deferred.getCompleted())
                    is CancellationException -> completer.setCancelled()
                    else -> completer.setException(cause)
                }
            }
            completer.addCancellationListener({ deferred.cancel() }, Executor { it.run() })
            "Deferred.asListenableFuture"
        }
}
