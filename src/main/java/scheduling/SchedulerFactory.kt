package scheduling

import javax.inject.Provider

/**
 * Builds, by the constructor used, the work scheduler of the transport runtime (application
 * context, event store, retry timing) or its work initializer (executor, event store, work
 * scheduler and the store's lock), which schedules the uploads left over from earlier runs.
 */
class SchedulerFactory private constructor(private val parts: List<Provider<*>>) : Provider<Any> {

    /** The work scheduler. */
    constructor(context: Provider<*>, eventStore: Provider<*>, schedulerConfig: Provider<*>) :
        this(listOf(context, eventStore, schedulerConfig))

    /** The work initializer. */
    constructor(
        executor: Provider<*>,
        eventStore: Provider<*>,
        workScheduler: Provider<*>,
        guard: Provider<*>,
    ) : this(listOf(executor, eventStore, workScheduler, guard))

    /** Schedules upload jobs for the stored events, retrying as [schedulerConfig] says. */
    data class WorkScheduler(val context: Any?, val eventStore: Any?, val schedulerConfig: Any?)

    /** On start, asks [workScheduler] for an upload of every backend with stored events. */
    data class WorkInitializer(val executor: Any?, val eventStore: Any?, val workScheduler: Any?, val guard: Any?)

    override fun get(): Any {
        val values = parts.map { it.get() }
        return if (values.size == 3) {
            WorkScheduler(values[0], values[1], values[2])
        } else {
            WorkInitializer(values[0], values[1], values[2], values[3])
        }
    }
}
