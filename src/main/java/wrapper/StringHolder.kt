package wrapper

/** A string kept as one value, e.g. to be handed on where a holder object is expected. */
class StringHolder(val value: String) {
    override fun toString(): String = value
}
