package provider

/** Helpers over providers (functions that hand out a value each time they are called). */
object Providers {
    /**
     * A provider that asks [source] once, on first use, and then hands out that same value; a
     * [source] that is not a provider function is itself the value.
     */
    @JvmStatic
    fun cached(source: Any): () -> Any {
        @Suppress("UNCHECKED_CAST")
        val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { (source as? () -> Any)?.invoke() ?: source }
        return { value }
    }
}
