package pairs

/** Two values; equal to another pair whose values are equal. */
data class ValuePair(val first: Any?, val second: Any?)
