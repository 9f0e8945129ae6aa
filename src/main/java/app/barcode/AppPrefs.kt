package app.barcode

import android.content.Context
import android.content.SharedPreferences
import charutil.EncodingHelper
import datamatrix.Encoder
import encoding.EncoderState

/**
 * Two jobs under one name, as its callers use it:
 * - built with a Context, it opens the app's key-value store ([preferences], the
 *   SharedPreferences file "app_prefs") that [putInt], [save] and [remove] write to;
 * - built with a mode, it is a Data Matrix encoder; mode 9 is the Base 256 encodation (latch 231),
 *   which carries any bytes behind a length field, each codeword scrambled by its position.
 *   Other modes (11, the image cache's pool) encode nothing of their own.
 */
class AppPrefs private constructor(private val mode: Int, context: Context?) : Encoder {

    constructor(mode: Int) : this(mode, null)

    constructor(context: Context) : this(-1, context)

    init {
        if (context != null) {
            preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    override fun encodeStep(ctx: EncoderState) {
        if (mode != 9) return
        val buffer = StringBuilder()
        // Slot for the length field, filled in below.
        buffer.append('\u0000')
        while (ctx.hasMore()) {
            buffer.append(ctx.currentChar())
            ctx.pos++
            if (EncodingHelper.lookAhead(ctx.pos, BASE256, ctx.msg) != BASE256) {
                ctx.nextMode = 0
                break
            }
        }
        val dataCount = buffer.length - 1
        val currentSize = ctx.buf.length + dataCount + 1
        ctx.updateSymbolInfo(currentSize)
        val mustPad = ctx.symbolInfo!!.codewords - currentSize > 0
        // A length of 0 means "to the end of the symbol", which only fits when nothing follows.
        if (ctx.hasMore() || mustPad) {
            when {
                dataCount <= 249 -> buffer.setCharAt(0, dataCount.toChar())
                dataCount <= 1555 -> {
                    buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                    buffer.insert(1, (dataCount % 250).toChar())
                }
                else -> throw IllegalStateException("Message length not in valid ranges: $dataCount")
            }
        }
        for (ch in buffer) {
            ctx.writeChar(randomize255(ch, ctx.buf.length + 1))
        }
    }

    private fun randomize255(ch: Char, codewordPosition: Int): Char {
        val pseudoRandom = 149 * codewordPosition % 255 + 1
        val value = ch.code + pseudoRandom
        return (if (value <= 255) value else value - 256).toChar()
    }

    companion object {
        private const val PREFS_NAME = "app_prefs"
        private const val BASE256 = 5

        /** The store opened by the last AppPrefs built with a Context. */
        @JvmField
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun putInt(value: Int, key: String) {
            preferences?.edit()?.putInt(key, value)?.apply()
        }

        @JvmStatic
        fun save(value: Int, key: String) {
            preferences?.edit()?.putInt(key, value)?.apply()
        }

        @JvmStatic
        fun save(value: String?, key: String) {
            preferences?.edit()?.putString(key, value)?.apply()
        }

        @JvmStatic
        fun remove(key: String) {
            preferences?.edit()?.remove(key)?.apply()
        }
    }
}
