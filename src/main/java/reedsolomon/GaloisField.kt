package reedsolomon

/**
 * The finite field GF(size), size a power of two, built from a primitive polynomial: expTable[i]
 * is the generator raised to i and logTable inverts it. Adding is XOR; multiplying adds logs.
 * generatorBase is the first power whose root the error-correction generators use.
 */
class GaloisField(primitive: Int, val size: Int, val generatorBase: Int) {
    val expTable = IntArray(size)
    val logTable = IntArray(size)

    init {
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x = x shl 1
            if (x >= size) {
                x = (x xor primitive) and (size - 1)
            }
        }
        for (i in 0 until size - 1) {
            logTable[expTable[i]] = i
        }
    }

    /** The polynomial 0. */
    val zero = GaloisPoly(this, intArrayOf(0))

    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) {
            return 0
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)]
    }
}
