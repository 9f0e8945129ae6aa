/*
 * Base engine whose coroutine context, a supervisor job on the default dispatcher, is created
 * lazily on first use. Closing happens only once: an atomic flag lets just the first call through.
 * That call completes the job and, once the job finishes, closes the dispatcher if it is
 * Closeable.
 */
package okhttp

import java.io.Closeable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

public abstract class OkHttpEngine : HttpClientEngine {
    val engineName: String = "ktor-okhttp"
    override val supportedCapabilities: Set<Any>
        get() = emptySet()


    override val coroutineContext: CoroutineContext by lazy {
        SupervisorJob() + Dispatchers.Default
    }

    // Set to 1 once through closedUpdater
    @Volatile
    private var closed = 0

    override fun close() {
        // Changing the flag from 0 to 1 with compareAndSet lets exactly one caller through, even
        // when close is called concurrently.
        if (!closedUpdater.compareAndSet(this, 0, 1)) {
            return
        }

        val clientJob = coroutineContext[Job] as? CompletableJob ?: return
        clientJob.complete()
        clientJob.invokeOnCompletion {
            (coroutineContext[CoroutineDispatcher] as? Closeable)?.close()
        }
    }

    private companion object {
        val closedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            OkHttpEngine::class.java, "closed"
        )
    }
}
