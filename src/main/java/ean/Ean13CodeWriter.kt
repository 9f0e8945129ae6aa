package ean

import app.barcode2.BarcodeWriter
import app.barcode2.EncodeHintType
import matrix.BarcodeMatrix
import stream.ChatBotUtils
import java.util.EnumMap

/**
 * Writes EAN-13 barcodes (format 8). Twelve digits get their check digit appended; thirteen digits
 * must end in the right one. The 95 modules (guards, six left digits in L or G code as the first
 * digit's parity pattern says, six right digits in R code) are drawn centred in a matrix at least
 * 200 wide and 200 high, with a quiet zone of [DEFAULT_MARGIN] modules unless the MARGIN hint
 * gives another.
 */
class Ean13CodeWriter(@JvmField val kind: Int) : BarcodeWriter {

    override fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix {
        require(contents.isNotEmpty()) { "Found empty contents" }
        require(format == EAN_13) { "Can only encode EAN_13, but got " + ChatBotUtils.formatName(format) }
        var quietZone = DEFAULT_MARGIN
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            quietZone = hints[EncodeHintType.MARGIN].toString().toInt()
        }
        val code = encodeToBits(contents)
        val fullWidth = code.size + quietZone
        val outputWidth = maxOf(MIN_SIZE, fullWidth)
        val multiple = outputWidth / fullWidth
        val leftPadding = (outputWidth - code.size * multiple) / 2
        val output = BarcodeMatrix(outputWidth, MIN_SIZE)
        var outputX = leftPadding
        for (module in code) {
            if (module) {
                output.setRegion(outputX, 0, multiple, MIN_SIZE)
            }
            outputX += multiple
        }
        return output
    }

    /** The 95 modules of [contents], true for a bar. */
    fun encodeToBits(contents: String): BooleanArray {
        require(contents.all { it in '0'..'9' }) { "Input should only contain digits 0-9" }
        val digits = when (contents.length) {
            12 -> contents + checkDigit(contents)
            13 -> {
                require(contents[12] - '0' == checkDigit(contents.substring(0, 12))) {
                    "Contents do not pass checksum"
                }
                contents
            }
            else -> throw IllegalArgumentException(
                "Requested contents should be 12 or 13 digits long, but got " + contents.length
            )
        }
        val parities = FIRST_DIGIT_PARITIES[digits[0] - '0']
        val result = BooleanArray(CODE_WIDTH)
        var pos = appendPattern(result, 0, GUARD, true)
        for (i in 1..6) {
            val widths = DIGIT_WIDTHS[digits[i] - '0']
            // Bit 5 - (i - 1) of the parity pattern marks a G (even parity) digit: the L widths
            // read backwards.
            val even = (parities shr (6 - i)) and 1 == 1
            pos += appendPattern(result, pos, if (even) widths.reversedArray() else widths, false)
        }
        pos += appendPattern(result, pos, MIDDLE_GUARD, false)
        for (i in 7..12) {
            pos += appendPattern(result, pos, DIGIT_WIDTHS[digits[i] - '0'], true)
        }
        appendPattern(result, pos, GUARD, true)
        return result
    }

    companion object {
        const val EAN_13 = 8
        const val DEFAULT_MARGIN = 9
        private const val MIN_SIZE = 200
        private const val CODE_WIDTH = 3 + 7 * 6 + 5 + 7 * 6 + 3

        private val GUARD = intArrayOf(1, 1, 1)
        private val MIDDLE_GUARD = intArrayOf(1, 1, 1, 1, 1)

        /** Run widths of each digit's L code (space, bar, space, bar); R code draws them bar first. */
        private val DIGIT_WIDTHS = arrayOf(
            intArrayOf(3, 2, 1, 1), intArrayOf(2, 2, 2, 1), intArrayOf(2, 1, 2, 2),
            intArrayOf(1, 4, 1, 1), intArrayOf(1, 1, 3, 2), intArrayOf(1, 2, 3, 1),
            intArrayOf(1, 1, 1, 4), intArrayOf(1, 3, 1, 2), intArrayOf(1, 2, 1, 3),
            intArrayOf(3, 1, 1, 2),
        )

        /** Per first digit, which of the six left digits use G code (bit set), first digit highest. */
        private val FIRST_DIGIT_PARITIES = intArrayOf(
            0b000000, 0b001011, 0b001101, 0b001110, 0b010011,
            0b011001, 0b011100, 0b010101, 0b010110, 0b011010,
        )

        /** The check digit of twelve digits: weights 1 and 3 alternate from the left. */
        @JvmStatic
        fun checkDigit(twelveDigits: String): Int {
            var sum = 0
            for (i in twelveDigits.indices) {
                val digit = twelveDigits[i] - '0'
                sum += if (i % 2 == 0) digit else digit * 3
            }
            return (10 - sum % 10) % 10
        }

        /** Writes runs of [widths] from [pos], alternating colour from [startColor]; returns the count. */
        private fun appendPattern(target: BooleanArray, pos: Int, widths: IntArray, startColor: Boolean): Int {
            var color = startColor
            var index = pos
            for (width in widths) {
                repeat(width) { target[index++] = color }
                color = !color
            }
            return index - pos
        }
    }
}
