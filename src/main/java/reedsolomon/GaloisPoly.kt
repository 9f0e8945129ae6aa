package reedsolomon

/**
 * A polynomial over a GaloisField, its coefficients from the highest power down. Leading zeros
 * are dropped, so coefficients[0] is non-zero unless the polynomial is 0 (then [0]).
 */
class GaloisPoly(val field: GaloisField, coefficients: IntArray) {
    val coefficients: IntArray

    init {
        require(coefficients.isNotEmpty())
        val firstNonZero = coefficients.indexOfFirst { it != 0 }
        this.coefficients = when {
            firstNonZero < 0 -> intArrayOf(0)
            else -> coefficients.copyOfRange(firstNonZero, coefficients.size)
        }
    }

    fun degree(): Int = coefficients.size - 1

    private fun isZero(): Boolean = coefficients[0] == 0

    /** The sum (which in this field is also the difference) of this and other. */
    fun addOrSubtract(other: GaloisPoly): GaloisPoly {
        require(field == other.field) { "The polynomials are over different fields" }
        if (isZero()) return other
        if (other.isZero()) return this
        val longer = if (coefficients.size >= other.coefficients.size) coefficients else other.coefficients
        val shorter = if (longer === coefficients) other.coefficients else coefficients
        val sum = longer.copyOf()
        val offset = longer.size - shorter.size
        for (i in shorter.indices) {
            sum[offset + i] = sum[offset + i] xor shorter[i]
        }
        return GaloisPoly(field, sum)
    }
}
