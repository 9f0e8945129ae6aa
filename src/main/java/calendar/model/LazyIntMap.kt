package calendar.model

/**
 * Map that creates and stores a value the first time a missing key is read.
 */
internal class LazyIntMap<V>(
    private val store: MutableMap<Int, V>,
    private val create: (Int) -> V,
) : MutableMap<Int, V> by store {

    /**
     * Only get creates missing values; containsKey, getOrDefault and iteration read the backing
     * store as it is.
     */
    constructor(create: (Int) -> V) : this(HashMap(), create)

    override fun get(key: Int): V {
        // A stored null counts as missing, so create runs again and overwrites it.
        return store[key] ?: create(key).also { store[key] = it }
    }
}
