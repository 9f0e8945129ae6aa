package sync

/** Work that the analytics event store runs inside one database transaction; [execute] gives its result. */
fun interface GuardedSection<T> {
    fun execute(): T
}
