package encoding

import datamatrix.SymbolInfo
import datamatrix.SymbolShape

/**
 * The state of one Data Matrix encoding run: the message ([msg], of which the last [skip]
 * characters are a trailer already signalled), the position of the next character ([pos]), the
 * codewords written so far ([buf]), the encodation asked for next ([nextMode], -1 for none), and
 * the smallest symbol of [shape] that fits the codewords so far ([symbolInfo]).
 */
class EncoderState {
    var msg: String = ""
    var shape: SymbolShape = SymbolShape.FORCE_NONE
    var buf: StringBuilder = StringBuilder()
    var pos = 0
    var skip = 0
    var nextMode = -1
    var symbolInfo: SymbolInfo? = null

    fun hasMore(): Boolean = pos < msg.length - skip

    /** Characters of the message still to encode. */
    fun remaining(): Int = msg.length - skip - pos

    fun currentChar(): Char = msg[pos]

    fun writeChar(c: Char) {
        buf.append(c)
    }

    /** Picks a larger symbol when [codewordCount] no longer fits the current one. */
    fun updateSymbolInfo(codewordCount: Int) {
        val current = symbolInfo
        if (current == null || codewordCount > current.codewords) {
            symbolInfo = SymbolInfo.lookup(codewordCount, shape)
        }
    }
}
