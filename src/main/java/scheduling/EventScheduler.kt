package scheduling

/**
 * Ties the analytics event store ([eventStore], a store.LocalEventStore) to the [workScheduler]
 * that uploads its events.
 */
class EventScheduler(
    @JvmField val eventStore: Any,
    @JvmField val workScheduler: WorkScheduler
)
