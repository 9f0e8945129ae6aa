package app.listener

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Executors for the app's background work. */
object BillingQueries {
    /**
     * A fixed pool of worker threads: one fewer than the processors, at least 2 and at most 4.
     * [isTaskExecutor] picks the thread names, so the task threads ("WM.task-n") can be told
     * apart from the work threads ("androidx.work-n").
     */
    @JvmStatic
    fun createExecutor(isTaskExecutor: Boolean): ExecutorService {
        val threads = (Runtime.getRuntime().availableProcessors() - 1).coerceIn(2, 4)
        val prefix = if (isTaskExecutor) "WM.task-" else "androidx.work-"
        val count = AtomicInteger(0)
        val factory = ThreadFactory { runnable -> Thread(runnable, prefix + count.incrementAndGet()) }
        return Executors.newFixedThreadPool(threads, factory)
    }
}
