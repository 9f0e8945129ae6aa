package pe

/** Helpers of the RenviNo test's answer classification. */
object ChatBotUtils {
    /**
     * Records [factor] as the factor the model found for the question at [index] (0-based),
     * replacing an earlier one.
     */
    @JvmStatic
    fun recordFactor(index: Int, factor: String, factors: MutableMap<Int, String>) {
        factors[index] = factor
    }

    /** One step of a field-by-field hash: [value]'s hash added to [hash], times [factor]. */
    @JvmStatic
    fun combineHash(hash: Int, factor: Int, value: Any): Int = (hash + value.hashCode()) * factor

    /**
     * [offset] plus [fraction] of the way from [from] to [to]: with [offset] equal to [from] this
     * is the linear interpolation between them (fraction 0 gives from, 1 gives to).
     */
    @JvmStatic
    fun lerp(to: Float, from: Float, fraction: Float, offset: Float): Float = (to - from) * fraction + offset
}
