package runtime

import javax.inject.Provider

/**
 * The parts of the event transport runtime, each behind a provider, as TypedHolder.buildComponent
 * wires them: the background executor, the application context, the registry of backends, the
 * event store's schema and limits, the event store itself and the runtime built from its
 * scheduler, uploader and work initializer.
 */
class TransportComponent {
    lateinit var executorProvider: Provider<*>
    lateinit var contextFactory: Provider<*>
    lateinit var backendRegistryProvider: Provider<*>
    lateinit var schemaFactory: Provider<*>
    lateinit var storeConfigProvider: Provider<*>
    lateinit var eventStoreProvider: Provider<*>
    lateinit var runtimeProvider: Provider<*>
}
