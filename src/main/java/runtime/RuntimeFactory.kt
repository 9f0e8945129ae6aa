package runtime

import javax.inject.Provider

/**
 * Builds one of three parts of the transport runtime from the parts it needs, by the constructor
 * used: the event store (schema and limits), the scheduler (executor, backend registry, work
 * scheduler, event store and the store's lock) or the runtime itself (scheduler, uploader and work
 * initializer). Each [get] builds a new part from what its providers give.
 */
class RuntimeFactory private constructor(private val parts: List<Provider<*>>) : Provider<Any> {

    /** The event store, from its schema and its limits. */
    constructor(schema: Provider<*>, storeConfig: Provider<*>) : this(listOf(schema, storeConfig))

    /** The scheduler, from the executor, the backend registry, the work scheduler, the store and its lock. */
    constructor(
        executor: Provider<*>,
        backendRegistry: Provider<*>,
        workScheduler: Provider<*>,
        eventStore: Provider<*>,
        guard: Provider<*>,
    ) : this(listOf(executor, backendRegistry, workScheduler, eventStore, guard))

    /** The runtime, from the scheduler, the uploader and the work initializer. */
    constructor(scheduler: Provider<*>, uploader: Provider<*>, workInitializer: Provider<*>) :
        this(listOf(scheduler, uploader, workInitializer))

    /** Where events wait until they are uploaded. */
    data class EventStore(val schema: Any?, val config: Any?)

    /** Hands new events to the store on the executor and asks the work scheduler for an upload. */
    data class Scheduler(
        val executor: Any?,
        val backendRegistry: Any?,
        val workScheduler: Any?,
        val eventStore: Any?,
        val guard: Any?,
    )

    /** The runtime events are sent through. */
    data class Runtime(val scheduler: Any?, val uploader: Any?, val workInitializer: Any?)

    override fun get(): Any {
        val values = parts.map { it.get() }
        return when (values.size) {
            2 -> EventStore(values[0], values[1])
            5 -> Scheduler(values[0], values[1], values[2], values[3], values[4])
            else -> Runtime(values[0], values[1], values[2])
        }
    }
}
