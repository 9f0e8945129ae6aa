/*
 * Encodes a run of the message in C40, Text or X12. Characters become values of 0..39 in a buffer,
 * and every three values become two codewords. The run stops when the message ends or when, at a
 * triplet boundary, EncodingHelper's look-ahead prefers another encodation. All work goes through
 * the shared EncoderState: pos, the written codewords in buf, symbolInfo for capacity, and
 * nextMode, which each call leaves at 0 so ASCII encodes next.
 */
package datamatrix

import charutil.EncodingHelper
import encoding.EncoderState

/**
 * The triplet encodations of Data Matrix, which pack three values of 0..39 into two codewords:
 * [kind] 0 is Text, 1 is X12, any other kind is C40. Each ends by unlatching back to ASCII.
 */
open class ModeEncoder(private val kind: Int) : Encoder {

    /** The encodation number as the look-ahead counts it (1 C40, 2 Text, 3 X12). */
    private val mode: Int = when (kind) {
        0 -> 2
        1 -> 3
        else -> 1
    }

    override fun encodeStep(ctx: EncoderState) {
        if (mode == 3) encodeX12(ctx) else encodeC40OrText(ctx)
    }

    private fun encodeC40OrText(ctx: EncoderState) {
        val buffer = StringBuilder()
        while (ctx.hasMore()) {
            val c = ctx.currentChar()
            // pos moves past the character first, so the look-ahead and hasMore see what follows
            // it.
            ctx.pos++
            var lastCharSize = encodeChar(c, buffer)
            // Each full triplet still in the buffer will cost two codewords; for example seven
            // values hold two triplets, so four codewords, with one value not yet counted.
            val unwritten = buffer.length / 3 * 2
            val codewordCount = ctx.buf.length + unwritten
            ctx.updateSymbolInfo(codewordCount)
            val available = ctx.symbolInfo!!.codewords - codewordCount
            if (!ctx.hasMore()) {
                // The last triplet must not end in a lone value that the symbol can't take.
                val removed = StringBuilder()
                // Two leftover values can be padded to a triplet only when exactly two codewords
                // remain; otherwise the last character is taken back.
                if (buffer.length % 3 == 2 && available != 2) {
                    lastCharSize = backtrackOneCharacter(ctx, buffer, removed, lastCharSize)
                }
                // A single leftover value stays only when one codeword remains and the last
                // character used at most three values; available is not recomputed inside this
                // loop.
                while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrackOneCharacter(ctx, buffer, removed, lastCharSize)
                }
                break
            }
            if (buffer.length % 3 == 0) {
                // At each triplet boundary the run ends if another encodation scores better from
                // pos on.
                if (EncodingHelper.lookAhead(ctx.pos, mode, ctx.msg) != mode) {
                    ctx.nextMode = 0
                    break
                }
            }
        }
        handleEndOfData(ctx, buffer)
    }

    /**
     * Removes the last character's values and steps pos back onto it, so it is encoded again
     * later; the returned size is that character's value count, and clearing symbolInfo makes the
     * next updateSymbolInfo pick the symbol afresh.
     */
    private fun backtrackOneCharacter(
        ctx: EncoderState,
        buffer: StringBuilder,
        removed: StringBuilder,
        lastCharSize: Int
    ): Int {
        buffer.delete(buffer.length - lastCharSize, buffer.length)
        ctx.pos--
        val size = encodeChar(ctx.currentChar(), removed)
        ctx.symbolInfo = null
        return size
    }

    private fun writeNextTriplet(ctx: EncoderState, buffer: StringBuilder) {
        // For values 14, 15, 16 (C40 'A', 'B', 'C'): 1600*14 + 40*15 + 16 + 1 = 23017, written as
        // 89 and 233.
        val value = 1600 * buffer[0].code + 40 * buffer[1].code + buffer[2].code + 1
        ctx.writeChar((value / 256).toChar())
        ctx.writeChar((value % 256).toChar())
        buffer.delete(0, 3)
    }

    private fun handleEndOfData(ctx: EncoderState, buffer: StringBuilder) {
        val unwritten = buffer.length / 3 * 2
        val rest = buffer.length % 3
        val codewordCount = ctx.buf.length + unwritten
        ctx.updateSymbolInfo(codewordCount)
        val available = ctx.symbolInfo!!.codewords - codewordCount
        when {
            rest == 2 -> {
                // A zero value pads the last triplet, so the two real values still go out as two
                // codewords.
                buffer.append('\u0000')
                while (buffer.length >= 3) writeNextTriplet(ctx, buffer)
                if (ctx.hasMore()) ctx.writeChar(UNLATCH)
            }
            available == 1 && rest == 1 -> {
                while (buffer.length >= 3) writeNextTriplet(ctx, buffer)
                if (ctx.hasMore()) ctx.writeChar(UNLATCH)
                // The last character goes into ASCII.
                ctx.pos--
            }
            rest == 0 -> {
                while (buffer.length >= 3) writeNextTriplet(ctx, buffer)
                if (available > 0 || ctx.hasMore()) ctx.writeChar(UNLATCH)
            }
            else -> throw IllegalStateException("Unexpected end of a C40 or Text run")
        }
        // Every run hands back to ASCII, whichever branch ran.
        ctx.nextMode = 0
    }

    /** Appends the values of [c] and returns how many there are. */
    private fun encodeChar(c: Char, sb: StringBuilder): Int = if (mode == 2) encodeText(c, sb) else encodeC40(c, sb)

    /**
     * C40 basic set: space is 3, digits are 4..13 and capitals are 14..39; for example '7' gives
     * 55 - 48 + 4 = 11.
     */
    private fun encodeC40(c: Char, sb: StringBuilder): Int {
        val code = c.code
        when {
            c == ' ' -> sb.append('\u0003')
            c in '0'..'9' -> sb.append((code - 48 + 4).toChar())
            c in 'A'..'Z' -> sb.append((code - 65 + 14).toChar())
            else -> return encodeShifted(c, sb, ::encodeC40)
        }
        return 1
    }

    /**
     * Text swaps the letter cases of C40: lower case is in the basic set, and capitals go through
     * shift 3 (value 2).
     */
    private fun encodeText(c: Char, sb: StringBuilder): Int {
        val code = c.code
        when {
            c == ' ' -> sb.append('\u0003')
            c in '0'..'9' -> sb.append((code - 48 + 4).toChar())
            c in 'a'..'z' -> sb.append((code - 97 + 14).toChar())
            c == '`' -> { sb.append('\u0002').append('\u0000'); return 2 }
            c in 'A'..'Z' -> { sb.append('\u0002').append((code - 65 + 1).toChar()); return 2 }
            c in '{'..'\u007f' -> { sb.append('\u0002').append((code - 123 + 27).toChar()); return 2 }
            else -> return encodeShifted(c, sb, ::encodeText)
        }
        return 1
    }

    /** The shifted sets shared by C40 and Text: controls (shift 1), punctuation (shift 2), upper shift. */
    private fun encodeShifted(c: Char, sb: StringBuilder, encodeBasic: (Char, StringBuilder) -> Int): Int {
        val code = c.code
        when {
            code < 32 -> sb.append('\u0000').append(c)
            c in '!'..'/' -> sb.append('\u0001').append((code - 33).toChar())
            c in ':'..'@' -> sb.append('\u0001').append((code - 58 + 15).toChar())
            c in '['..'_' -> sb.append('\u0001').append((code - 91 + 22).toChar())
            c in '`'..'\u007f' -> sb.append('\u0002').append((code - 96).toChar())
            else -> {
                // Upper shift: shift 2 then value 30, then the character less 128.
                sb.append("\u0001\u001e")
                // For example code 193 becomes 'A' once 128 is subtracted, which is one C40 value,
                // so the character takes three values in all.
                return 2 + encodeBasic((code - 128).toChar(), sb)
            }
        }
        return 2
    }

    private fun encodeX12(ctx: EncoderState) {
        val buffer = StringBuilder()
        while (ctx.hasMore()) {
            val c = ctx.currentChar()
            ctx.pos++
            encodeX12Char(c, buffer)
            if (buffer.length % 3 == 0) {
                writeNextTriplet(ctx, buffer)
                if (EncodingHelper.lookAhead(ctx.pos, mode, ctx.msg) != mode) {
                    ctx.nextMode = 0
                    break
                }
            }
        }
        // Values left over (fewer than three) go back to ASCII.
        ctx.updateSymbolInfo(ctx.buf.length)
        val available = ctx.symbolInfo!!.codewords - ctx.buf.length
        // Each X12 character is one value, so stepping back by the buffer length returns the
        // unwritten characters to ASCII.
        ctx.pos -= buffer.length
        // The unlatch is left out only when at most one character and at most one codeword remain
        // and those two counts are equal.
        if (ctx.remaining() > 1 || available > 1 || ctx.remaining() != available) {
            ctx.writeChar(UNLATCH)
        }
        if (ctx.nextMode < 0) ctx.nextMode = 0
    }

    private fun encodeX12Char(c: Char, sb: StringBuilder) {
        when {
            c == '\r' -> sb.append('\u0000')
            c == '*' -> sb.append('\u0001')
            c == '>' -> sb.append('\u0002')
            c == ' ' -> sb.append('\u0003')
            c in '0'..'9' -> sb.append((c.code - 48 + 4).toChar())
            c in 'A'..'Z' -> sb.append((c.code - 65 + 14).toChar())
            else -> EncodingHelper.illegalCharacter(c)
        }
    }

    private companion object {
        /** The codeword that returns from a triplet encodation to ASCII. */
        const val UNLATCH = '\u00fe'
    }
}
