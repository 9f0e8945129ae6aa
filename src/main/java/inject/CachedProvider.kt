package inject

import javax.inject.Provider

/**
 * A provider that asks [source] once, on the first [get], and gives the same instance from then
 * on (also when several threads ask at once).
 */
class CachedProvider<T> private constructor(private val source: Provider<T>) : Provider<T> {

    @Volatile
    private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = source.get()
                    instance = result
                }
            }
        }
        return result as T
    }

    companion object {
        private val UNSET = Any()

        /** [provider] itself when it already caches, else a caching provider around it. */
        @JvmStatic
        fun <T> of(provider: Provider<T>): Provider<T> =
            if (provider is CachedProvider<T>) provider else CachedProvider(provider)
    }
}
