package charutil

import kotlin.math.ceil

/**
 * Character classes of the Data Matrix encodations and the look-ahead test that picks the
 * encodation for the rest of a message. Encodations are numbered as the encoders' latches: 0
 * ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256.
 */
object EncodingHelper {

    private const val ASCII = 0
    private const val C40 = 1
    private const val TEXT = 2
    private const val X12 = 3
    private const val EDIFACT = 4
    private const val BASE256 = 5

    @JvmStatic
    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    @JvmStatic
    fun isExtendedAscii(ch: Char): Boolean = ch.code in 128..255

    @JvmStatic
    fun isNativeC40(ch: Char): Boolean = ch == ' ' || ch in '0'..'9' || ch in 'A'..'Z'

    @JvmStatic
    fun isNativeText(ch: Char): Boolean = ch == ' ' || ch in '0'..'9' || ch in 'a'..'z'

    /** Carriage return, '*' and '>': the X12 segment terminator and separators. */
    @JvmStatic
    fun isX12Separator(ch: Char): Boolean = ch == '\r' || ch == '*' || ch == '>'

    @JvmStatic
    fun isNativeX12(ch: Char): Boolean = isX12Separator(ch) || ch == ' ' || ch in '0'..'9' || ch in 'A'..'Z'

    @JvmStatic
    fun isNativeEdifact(ch: Char): Boolean = ch in ' '..'^'

    /** Rejects a character the current encodation cannot hold. */
    @JvmStatic
    fun illegalCharacter(ch: Char) {
        val hex = Integer.toHexString(ch.code).padStart(4, '0')
        throw IllegalArgumentException("Illegal character: $ch (0x$hex)")
    }

    /**
     * The encodation that encodes [msg] from [startPos] on in the fewest codewords, given that
     * [currentMode] is in use now: each encodation's cost in codewords is counted character by
     * character, and after four characters a clearly cheaper one wins; at the end of the message
     * the cheapest does, ASCII on a tie.
     */
    @JvmStatic
    fun lookAhead(startPos: Int, currentMode: Int, msg: String): Int {
        if (startPos >= msg.length) return currentMode
        val costs = if (currentMode == ASCII) {
            floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
        } else {
            floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f).also { it[currentMode] = 0f }
        }
        var read = 0
        while (true) {
            if (startPos + read == msg.length) {
                val rounded = IntArray(6) { ceil(costs[it]).toInt() }
                val min = rounded.minOrNull()!!
                if (rounded[ASCII] == min) return ASCII
                val cheapest = (0 until 6).filter { rounded[it] == min }
                if (cheapest.size == 1) {
                    when (cheapest[0]) {
                        BASE256, EDIFACT, TEXT, X12 -> return cheapest[0]
                    }
                }
                return C40
            }
            val c = msg[startPos + read]
            read++

            if (isDigit(c)) {
                costs[ASCII] += 0.5f
            } else if (isExtendedAscii(c)) {
                costs[ASCII] = ceil(costs[ASCII]) + 2f
            } else {
                costs[ASCII] = ceil(costs[ASCII]) + 1f
            }
            costs[C40] += when {
                isNativeC40(c) -> 2f / 3f
                isExtendedAscii(c) -> 8f / 3f
                else -> 4f / 3f
            }
            costs[TEXT] += when {
                isNativeText(c) -> 2f / 3f
                isExtendedAscii(c) -> 8f / 3f
                else -> 4f / 3f
            }
            costs[X12] += when {
                isNativeX12(c) -> 2f / 3f
                isExtendedAscii(c) -> 13f / 3f
                else -> 10f / 3f
            }
            costs[EDIFACT] += when {
                isNativeEdifact(c) -> 3f / 4f
                isExtendedAscii(c) -> 17f / 4f
                else -> 13f / 4f
            }
            costs[BASE256] += 1f

            if (read >= 4) {
                val r = IntArray(6) { ceil(costs[it]).toInt() }
                fun beatsAll(mode: Int, margin: Int) =
                    (0 until 6).all { it == mode || r[mode] + margin < r[it] }
                if (beatsAll(ASCII, 0)) return ASCII
                if (r[BASE256] < r[ASCII] ||
                    (r[BASE256] + 1 < r[C40] && r[BASE256] + 1 < r[TEXT] &&
                        r[BASE256] + 1 < r[X12] && r[BASE256] + 1 < r[EDIFACT])
                ) return BASE256
                if (beatsAll(EDIFACT, 1)) return EDIFACT
                if (beatsAll(TEXT, 1)) return TEXT
                if (beatsAll(X12, 1)) return X12
                if (r[C40] + 1 < r[ASCII] && r[C40] + 1 < r[BASE256] &&
                    r[C40] + 1 < r[EDIFACT] && r[C40] + 1 < r[TEXT]
                ) {
                    if (r[C40] < r[X12]) return C40
                    if (r[C40] == r[X12]) {
                        // X12 only pays off when an X12 separator follows the native run.
                        var p = startPos + read + 1
                        while (p < msg.length) {
                            val next = msg[p]
                            if (isX12Separator(next)) return X12
                            if (!isNativeX12(next)) break
                            p++
                        }
                        return C40
                    }
                }
            }
        }
    }
}
