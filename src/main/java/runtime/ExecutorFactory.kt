package runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Provider

/** Gives the executor the transport runtime runs its background work on: one worker thread. */
class ExecutorFactory private constructor() : Provider<Executor> {

    override fun get(): Executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "transport-runtime").apply { isDaemon = true }
    }

    companion object {
        @JvmField
        val INSTANCE = ExecutorFactory()
    }
}
