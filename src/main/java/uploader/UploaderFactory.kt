package uploader

import javax.inject.Provider

/**
 * Builds the uploader of the transport runtime: it reads stored events in batches and sends them
 * through their backend, from the application context, the backend registry, the event store, the
 * work scheduler, the executor, the store's lock and the client-health store.
 */
class UploaderFactory(
    private val context: Provider<*>,
    private val backendRegistry: Provider<*>,
    private val eventStore: Provider<*>,
    private val workScheduler: Provider<*>,
    private val executor: Provider<*>,
    private val guard: Provider<*>,
    private val clientHealthMetricsStore: Provider<*>,
) : Provider<UploaderFactory.Uploader> {

    data class Uploader(
        val context: Any?,
        val backendRegistry: Any?,
        val eventStore: Any?,
        val workScheduler: Any?,
        val executor: Any?,
        val guard: Any?,
        val clientHealthMetricsStore: Any?,
    )

    override fun get(): Uploader = Uploader(
        context.get(), backendRegistry.get(), eventStore.get(), workScheduler.get(),
        executor.get(), guard.get(), clientHealthMetricsStore.get(),
    )
}
