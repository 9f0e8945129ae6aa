package androidx.work

import androidx.work.impl.utils.futures.SettableFuture
import app.callbacks2.DispatchLambda
import kotlinx.coroutines.Job

/**
 * A future that follows a coroutine [job]: [b] completes when the job ends, with the job's
 * failure when it failed and cancelled when it was cancelled (DispatchLambda kind 4 does this);
 * a job that ends normally must have set [b] itself.
 */
class n_2<V>(job: Job) {
    @JvmField
    val b: SettableFuture<V> = SettableFuture.create()

    init {
        val onEnd = DispatchLambda(this, 4)
        job.invokeOnCompletion { cause -> onEnd.invoke(cause) }
    }
}
