package datamatrix

/**
 * Reed-Solomon error correction of ECC 200 Data Matrix: arithmetic in GF(256) with the field
 * polynomial x^8 + x^5 + x^3 + x^2 + 1 (301), generator polynomial with the roots a^1 .. a^n.
 */
object ErrorCorrection {

    private val exp = IntArray(255)
    private val log = IntArray(256)

    init {
        var value = 1
        for (i in 0 until 255) {
            exp[i] = value
            log[value] = i
            value = value shl 1
            if (value >= 256) value = value xor 301
        }
    }

    private fun multiply(a: Int, b: Int): Int =
        if (a == 0 || b == 0) 0 else exp[(log[a] + log[b]) % 255]

    /** Coefficients of the generator of degree [degree], highest power first (the first is 1). */
    private fun generator(degree: Int): IntArray {
        var poly = intArrayOf(1)
        for (i in 1..degree) {
            val root = exp[i % 255]
            val next = IntArray(poly.size + 1)
            for (k in poly.indices) {
                next[k] = next[k] xor poly[k]
                next[k + 1] = next[k + 1] xor multiply(poly[k], root)
            }
            poly = next
        }
        return poly
    }

    /**
     * The [eccCount] error-correction codewords of [codewords] (one codeword a character, 0..255),
     * as characters in the order they follow the data.
     */
    @JvmStatic
    fun encodeCodewords(eccCount: Int, codewords: String): String {
        val gen = generator(eccCount)
        val register = IntArray(eccCount)
        for (ch in codewords) {
            val feedback = (ch.code and 0xff) xor register[0]
            for (j in 0 until eccCount - 1) {
                register[j] = register[j + 1] xor multiply(feedback, gen[j + 1])
            }
            register[eccCount - 1] = multiply(feedback, gen[eccCount])
        }
        val out = StringBuilder(eccCount)
        for (value in register) out.append(value.toChar())
        return out.toString()
    }
}
