package parameters

/** A multi-valued map of names to values, as URL parameters and headers are kept. */
interface ParameterMap {
    /** Every name with all its values. */
    fun values(): Set<Map.Entry<String, List<String>>>

    fun clear()

    /** Adds [values] to those already stored under [name]. */
    fun putHeaders(name: String, values: Iterable<String>)

    fun isEmpty(): Boolean
}
