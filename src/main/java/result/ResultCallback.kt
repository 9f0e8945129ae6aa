package result

/** Receives the parsed result of an activity launched for a result. */
interface ResultCallback<T> {
    fun onResult(result: T)
}
