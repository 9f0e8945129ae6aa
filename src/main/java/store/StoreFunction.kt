package store

/** A step the analytics event store runs over a cursor (or its database), giving a result. */
fun interface StoreFunction<T, U> {
    fun apply(input: T): U
}
