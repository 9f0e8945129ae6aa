/*
 * Turns a text string into a scaled Data Matrix bit image. encode converts the text to ISO-8859-1
 * and drives a chain of step encoders over one shared EncoderState until the input runs out. It
 * then pads to the chosen symbol's capacity, appends error-correction codewords, places the bits
 * diagonally into a module grid, adds region borders and scales the result. Each step encoder
 * reads ctx.pos and ctx.msg, writes codewords to ctx.buf and may set ctx.nextMode to make encode
 * switch to another entry of its encoder array. The class also carries unrelated callbacks and
 * helpers for JSON image offsets, card shadow padding, GL thread posting, path conversion, back
 * stack entries and deleting text around a cursor.
 */
package app.barcode

import android.content.Context
import android.graphics.Point
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import analytics2.CachedImage
import analytics2.ImageOffsets
import analytics2.JsonReader2
import analytics2.Preconditions
import analytics2.ShutdownAware
import analytics2.TaskAdapter
import app.barcode2.BarcodeWriter
import app.barcode2.EncodeHintType
import app.helpers.MiscHelpers
import billing.BillingListener
import billing.BillingResult
import buffers.Buffer
import buffers.FilePath
import card.CardDelegate
import charutil.EncodingHelper
import com.google.android.gms.ads.rewarded.RewardItem
import com.tapjoy.TJActionRequest
import datamatrix.Encoder
import datamatrix.ErrorCorrection
import datamatrix.ModeEncoder
import datamatrix.SymbolInfo
import datamatrix.SymbolShape
import encoding.EncoderState
import gl.GlRunner
import grid.ModuleMatrix
import mediation.vungle.AsciiEncoder
import navigation.NavBackStackEntry
import navigation.NavDestination
import navigation.NavViewModel
import matrix.BarcodeMatrix as OutputMatrix
import pathutil.PathParser
import placement.MatrixPlacement
import roundrect.RoundRectDrawable
import roundrect.RoundRectHelper
import spans.ComposingSpan
import stream.ChatBotUtils
import stream.ChunkedBuffer
import java.io.File
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.EnumMap
import java.util.UUID

/**
 * The mode value picks the encodeStep branch: 9 runs the per-character step with digit pairs and
 * encoder latches, and any other value runs the branch that packs four 6-bit values into three
 * codewords.
 */
class MatrixEncoder(@JvmField val mode: Int) : BillingListener, GlRunner, BarcodeWriter, Encoder,
    ShutdownAware,
    TaskAdapter,
    TJActionRequest,
    RewardItem {
	override fun shutdown() {
	}

    /**
     * Needs non-empty contents and format 6, and passes the MIN_SIZE and MAX_SIZE hints through
     * MiscHelpers.checkIsNull before encoding. The returned matrix is at least 200 by 200, and
     * larger only when the bordered symbol is wider or taller than that.
     */
    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<*, *>?
    ): OutputMatrix {
		val shape = SymbolShape.FORCE_NONE
		if (contents.isEmpty()) {
			throw IllegalArgumentException("Found empty contents")
		}
		// only format 6 is accepted here
		if (format != 6) {
			throw IllegalArgumentException("" + ChatBotUtils.formatName(format))
		}

		// A null hints map is treated as empty; the unchecked cast assumes every key is an
		// EncodeHintType.
		@Suppress("UNCHECKED_CAST")
		val hintMap = (hints ?: emptyMap<EncodeHintType, Any?>()) as Map<EncodeHintType, Any?>
		// Without a DATA_MATRIX_SHAPE hint the shape stays FORCE_NONE, and that shape is used both
		// for sizing in the encoder state and for the final SymbolInfo.lookup.
		var requestedShape = hintMap[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShape?
		if (requestedShape == null) {
			requestedShape = shape
		}
		MiscHelpers.checkIsNull(hintMap[EncodeHintType.MIN_SIZE])
		MiscHelpers.checkIsNull(hintMap[EncodeHintType.MAX_SIZE])

        // Mode 9 at index 0 runs the per-character branch of encodeStep and mode 10 at index 4
        // runs the 6-bit packing branch; the other four entries are step encoders from other
        // classes.
        val mapModeEnc = MatrixEncoder(9)
        val readEnc = AsciiEncoder(10)
        val c40 = ModeEncoder(0)
        val text = ModeEncoder(1)
        val x12 = MatrixEncoder(10)
        val b256 = AppPrefs(9)
        // indexed by the mode number an encoder switches to
        val encoders =
            arrayOf<Encoder>( mapModeEnc, readEnc, c40, text, x12, b256)
		fun newBuilder(): EncoderState {
			return EncoderState()
		}
		val ctx = newBuilder()
		// toByteArray with ISO-8859-1 replaces each character it cannot map with '?', so a '?'
		// byte whose source character is not '?' marks text that cannot be encoded. Each byte is
		// widened back to a char 0..255 by masking with 0xff, e.g. byte -23 becomes 233.
		val bytes = contents.toByteArray(StandardCharsets.ISO_8859_1)
		val s = StringBuilder(bytes.size)
		for (i in bytes.indices) {
			val c = (bytes[i].toInt() and 0xff).toChar()
			if (c == '?' && contents[i] != '?') {
				throw IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.")
			}
			s.append(c)
		}
		// The state starts with an empty codeword buffer sized to the input and with no pending
		// encoder switch (-1).
		ctx.msg = s.toString()
		ctx.shape = shape
        ctx.buf = StringBuilder(contents.length)
		ctx.nextMode = -1
		ctx.shape = requestedShape
		// Macro 05 and 06 headers ("[)>" RS "05" GS ... RS EOT) become one codeword each.
		if (contents.startsWith("[)>\u001E05\u001D") && contents.endsWith("\u001E\u0004")) {
			ctx.writeChar(236.toChar())
			// Seven header characters ("[)>", RS, two digits, GS) are consumed by moving pos, and
			// skip = 2 keeps the trailing RS EOT out of the remaining count, because the packing
			// branch of encodeStep subtracts skip from the message length.
			ctx.skip = 2
			ctx.pos += 7
		} else if (contents.startsWith("[)>\u001E06\u001D") && contents.endsWith("\u001E\u0004")) {
			ctx.writeChar(237.toChar())
			ctx.skip = 2
			ctx.pos += 7
		}
		// enci is the active encoder. A requested nextMode is cleared to -1 before the switch, so
		// the same request is not applied again on the next pass.
		var enci = 0
		while (ctx.hasMore()) {
			encoders[enci].encodeStep(ctx)
			val next = ctx.nextMode
			if (next >= 0) {
				ctx.nextMode = -1
				enci = next
			}
		}
		val buf = ctx.buf as StringBuilder
		val pad = buf.length
		// The symbol is sized for the codewords written so far, and pad keeps that count from
		// before any unlatch codeword is added.
		ctx.updateSymbolInfo(buf.length)
		val capacity: Int = (ctx.symbolInfo as SymbolInfo).codewords
		// When the last active encoder is not index 0, 4 or 5 and the symbol still has room,
		// codeword 254 is written before padding.
		if (pad < capacity && enci != 0 && enci != 5 && enci != 4) {
			ctx.writeChar(254.toChar())
		}
		// pad the codewords up to the symbol capacity
		if (buf.length < capacity) {
			// The first pad codeword is a plain 129, and the later ones are scrambled by their
			// position.
			buf.append(129.toChar())
		}
		while (buf.length < capacity) {
            // The scramble uses the 1-based codeword position. With 4 codewords already present,
            // position 5 gives 5 * 149 = 745, then 745 % 253 = 239, and 239 + 130 = 369; since 369
            // > 254, 115 is appended.
            val r1 = (buf.length + 1) * 149 % 253 + 130
			buf.append((if (r1 <= 254) r1 else r1 - 254).toChar())
		}
		val fout = buf.toString()

		// The symbol is looked up again from the final length with the requested shape, and the
		// method throws unless that length equals the symbol's data capacity.
		val symbolInfo = SymbolInfo.lookup(fout.length, requestedShape)
		if (fout.length != symbolInfo.codewords) {
			throw IllegalArgumentException("The number of codewords does not match the selected symbol")
		}

		// Append the ECC code word block(s)
		val errorCodewords = symbolInfo.eccCodewords
		val message = StringBuilder(symbolInfo.codewords + errorCodewords)
		message.append(fout)

		val blockCount = symbolInfo.blockCount()
		// If there is only one block, process it as a whole
		if (blockCount == 1)
		{
			// A single block takes all error codewords, computed over the whole data string and
			// appended after it.
			message.append(ErrorCorrection.encodeCodewords(errorCodewords, fout))
		}
		else
		{
			// Grow to full size so the interleaved error codewords can be set in place
			message.setLength(message.capacity())

			val dataSizes = IntArray(blockCount)
			val errorSizes = IntArray(blockCount)
			val startPos = IntArray(blockCount)

			// Each block gets the data count for its 1-based index and the same blockEccCount.
			for (dpos in 0 until blockCount) {
				dataSizes[dpos] = symbolInfo.blockDataCount(dpos + 1)
				errorSizes[dpos] = symbolInfo.blockEccCount
				startPos[dpos] = 0

				if (dpos > 0) {
					startPos[dpos] = startPos[dpos - 1] + dataSizes[dpos]
				}
			}
			for (block in 0 until blockCount) {
				val codewords = StringBuilder(dataSizes[block])
				// Data codewords are dealt to blocks round robin; with 2 blocks, block 1 takes
				// fout[1], fout[3], fout[5] and so on.
				var i = block
				while (i < symbolInfo.codewords) {
					codewords.append(fout[i])
					i += blockCount
				}
				val blockErrorWords = ErrorCorrection.encodeCodewords(errorSizes[block], codewords.toString())

				// Finally, interleave the error codewords
				var e = 0
				var pos = block
				// Error codeword e of a block lands at codewords + block + e * blockCount, so the
				// error parts of all blocks interleave in the same round-robin order as the data.
				while (pos < errorSizes[block] * blockCount) {
					message.setCharAt(symbolInfo.codewords + pos, blockErrorWords[e])
					pos += blockCount
					++e
				}
			}
		}

		// Symbol placement
		val placedCodewords = message.toString()
		// The placement grid covers only data modules, region count times region size in each
		// direction; the border modules are added later during rendering.
		val moduleWidth = symbolInfo.moduleWidth
		val numCols = symbolInfo.regionColumns() * moduleWidth
		val moduleHeight = symbolInfo.moduleHeight
		val numRows = symbolInfo.regionRows() * moduleHeight
		val placement = MatrixPlacement()
		placement.codewords = placedCodewords
		placement.numCols = numCols
		placement.numRows = numRows
		val placementBits = ByteArray(numCols * numRows)
		placement.bits = placementBits
		// Every cell starts at -1, meaning unset. The sweeps test for negative values to skip
		// cells that a corner pattern has already taken.
		Arrays.fill(placementBits, (-1).toByte())
		// Placement starts at row 4, column 0. placed is the index of the next codeword, and each
		// placeModule call gets a cell, that index and a position 1 to 8 within the codeword.
		var row = 4
		var col = 0
		var placed = 0
		var cols = 0
		var rows = 0
		var rowsMinus2 = 0
		var modulemap: ByteArray = placementBits
		// Each pass first checks four corner cases that only match at column 0 or 2 on particular
		// rows, then sweeps one diagonal up and one diagonal down.
		do {
			cols = placement.numCols
			rows = placement.numRows
			// the four corner special cases
			if (row == rows && col == 0) {
				val lastRow = rows - 1
				placement.placeModule(lastRow, 0, placed, 1)
				placement.placeModule(lastRow, 1, placed, 2)
				placement.placeModule(lastRow, 2, placed, 3)
				placement.placeModule(0, cols - 2, placed, 4)
				val lastCol = cols - 1
				placement.placeModule(0, lastCol, placed, 5)
				placement.placeModule(1, lastCol, placed, 6)
				placement.placeModule(2, lastCol, placed, 7)
				placement.placeModule(3, lastCol, placed, 8)
				placed++
			}
			rowsMinus2 = rows - 2
			if (row == rowsMinus2 && col == 0 && cols % 4 != 0) {
				placement.placeModule(rows - 3, 0, placed, 1)
				placement.placeModule(rowsMinus2, 0, placed, 2)
				placement.placeModule(rows - 1, 0, placed, 3)
				placement.placeModule(0, cols - 4, placed, 4)
				placement.placeModule(0, cols - 3, placed, 5)
				placement.placeModule(0, cols - 2, placed, 6)
				val lastCol = cols - 1
				placement.placeModule(0, lastCol, placed, 7)
				placement.placeModule(1, lastCol, placed, 8)
				placed++
			}
			// This case cannot fire together with the previous one, since cols % 8 == 4 implies
			// cols % 4 == 0.
			if (row == rowsMinus2 && col == 0 && cols % 8 == 4) {
				placement.placeModule(rows - 3, 0, placed, 1)
				placement.placeModule(rowsMinus2, 0, placed, 2)
				placement.placeModule(rows - 1, 0, placed, 3)
				placement.placeModule(0, cols - 2, placed, 4)
				val lastCol = cols - 1
				placement.placeModule(0, lastCol, placed, 5)
				placement.placeModule(1, lastCol, placed, 6)
				placement.placeModule(2, lastCol, placed, 7)
				placement.placeModule(3, lastCol, placed, 8)
				placed++
			}
			// Row rows + 4 lies outside the grid, so this case matches only when a sweep leaves
			// row and col there, and only when the column count is divisible by 8.
			if (row == rows + 4 && col == 2 && cols % 8 == 0) {
				val next = placed + 1
				val lastRow = rows - 1
				placement.placeModule(lastRow, 0, placed, 1)
				val lastCol = cols - 1
				placement.placeModule(lastRow, lastCol, placed, 2)
				val colMinus3 = cols - 3
				placement.placeModule(0, colMinus3, placed, 3)
				val colMinus2 = cols - 2
				placement.placeModule(0, colMinus2, placed, 4)
				placement.placeModule(0, lastCol, placed, 5)
				placement.placeModule(1, colMinus3, placed, 6)
				placement.placeModule(1, colMinus2, placed, 7)
				placement.placeModule(1, lastCol, placed, 8)
				placed = next
			}
			// sweep diagonally upwards
			while (true) {
				modulemap = placement.bits as ByteArray
				// A cell is filled only if it lies inside the grid and is still -1. The walk also
				// passes through out-of-range cells so the diagonal keeps its shape.
				if (row < rows && col >= 0 && modulemap[row * cols + col] < 0) {
					placement.placeCharacter(row, col, placed)
					placed++
				}
				val nextRow = row - 2
				val nextCol = col + 2
				// The loop stops before stepping out of range, so row and col still hold the last
				// in-range position.
				if (nextRow < 0 || nextCol >= cols) {
					break
				}
				col = nextCol
				row = nextRow
			}
			// From the last upward cell (r, c), the downward sweep starts at (r - 1, c + 5). That
			// equals one more step to (r - 2, c + 2) followed by 1 down and 3 right.
			var downRow = row - 1
			var downCol = col + 5
			// sweep diagonally downwards
			while (true) {
				if (downRow >= 0 && downCol < cols && modulemap[downRow * cols + downCol] < 0) {
					placement.placeCharacter(downRow, downCol, placed)
					placed++
				}
				val nextRow = downRow + 2
				val nextCol = downCol - 2
				if (nextRow >= rows || nextCol < 0) {
					break
				}
				downCol = nextCol
				downRow = nextRow
			}
			// The next upward start uses the same offsets: one step past the last downward cell
			// gives (r + 2, c - 2), and adding 3 down and 1 right gives (r + 5, c - 1).
			row = downRow + 5
			col = downCol - 1
		} while (row < rows || col < cols)

		// fill the bottom-right corner if it is still untouched
		val lastCol = cols - 1
		val lastRow = rows - 1
		// If the codewords leave the bottom-right 2x2 corner unset, two of its diagonal cells are
		// set to 1. The other two stay -1, which renders light because rendering tests for 1.
		if (modulemap[lastRow * cols + lastCol] < 0) {
			val set = 1.toByte()
			modulemap[lastRow * cols + lastCol] = set
			modulemap[rowsMinus2 * cols + (cols - 2)] = set
		}

		val dataWidth = symbolInfo.regionColumns() * moduleWidth
		val dataHeight = symbolInfo.regionRows() * moduleHeight
		// Each region adds 2 border modules in each direction, e.g. one region 8 modules wide
		// gives 8 + 2 = 10 columns.
		val matrixWidth = symbolInfo.regionColumns() * moduleWidth + (symbolInfo.regionColumns() shl 1)
		val matrixHeight = symbolInfo.regionRows() * moduleHeight + (symbolInfo.regionRows() shl 1)
		val bmp = ModuleMatrix(matrixWidth, matrixHeight, 0)
		var matrixY = 0
		for (y in 0 until dataHeight) {
			val regionRow = y % moduleHeight
			// At regionRow 0 an alternating line is emitted first, so each region row of data gets
			// one line above it and one solid line below it.
			if (regionRow == 0) {
				// top finder line of a region row, alternating modules
				var matrixX = 0
				for (x in 0 until symbolInfo.regionColumns() * moduleWidth + (symbolInfo.regionColumns() shl 1)) {
					bmp.setModule(matrixX, matrixY, x % 2 == 0)
					matrixX++
				}
				matrixY++
			}
			var matrixX = 0
			for (x in 0 until dataWidth) {
				val regionCol = x % moduleWidth
				// Each region column starts with a solid dark module and ends with a module that
				// is dark on even data rows, so matrixX advances by moduleWidth + 2 per region.
				if (regionCol == 0) {
					bmp.setModule(matrixX, matrixY, true)
					matrixX++
				}
				// Only cells holding exactly 1 are dark; both 0 and a leftover -1 render light.
				bmp.setModule(matrixX, matrixY, modulemap[y * cols + x].toInt() == 1)
				val nextX = matrixX + 1
				if (regionCol == moduleWidth - 1) {
					bmp.setModule(nextX, matrixY, y % 2 == 0)
					matrixX += 2
				} else {
					matrixX = nextX
				}
			}
			val nextY = matrixY + 1
			if (regionRow == moduleHeight - 1) {
				// solid bottom line of a region row
				var lineX = 0
				for (x in 0 until symbolInfo.regionColumns() * moduleWidth + (symbolInfo.regionColumns() shl 1)) {
					bmp.setModule(lineX, nextY, true)
					lineX++
				}
				matrixY += 2
			} else {
				matrixY = nextY
			}
		}

		// scale the modules into an output of at least 200x200
		val inputWidth = bmp.width
		// Scale example: a 14 by 14 symbol gives min(200 / 14, 200 / 14) = 14. That covers 196
		// pixels and leaves (200 - 196) / 2 = 2 pixels of padding on each side.
		val outputWidth = Math.max(200, inputWidth)
		val inputHeight = bmp.height
		val outputHeight = Math.max(200, inputHeight)
		val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
		var leftPadding = (outputWidth - inputWidth * multiple) / 2
		var topPadding = (outputHeight - inputHeight * multiple) / 2
		val output: OutputMatrix
		// If either side exceeds 200, the output keeps the symbol's own size with no padding.
		// multiple is then 1, because the oversized side divides to 1 and the other side to at
		// least 1.
		if (200 >= inputHeight && 200 >= inputWidth) {
			output = OutputMatrix(200, 200)
		} else {
			output = OutputMatrix(inputWidth, inputHeight)
			leftPadding = 0
			topPadding = 0
		}
		val outBits = output.bits
		// The output bits are cleared first, so only the setRegion calls below make pixels dark.
		for (i in outBits.indices) {
			outBits[i] = 0
		}
		var inputY = 0
		// topPadding serves as the output y cursor and moves down multiple pixels per module row,
		// while outputX does the same across each row.
		while (inputY < inputHeight) {
			var outputX = leftPadding
			var inputX = 0
			while (inputX < inputWidth) {
				if (bmp.getModule(inputX, inputY).toInt() == 1) {
					// Each dark module becomes a square of multiple by multiple pixels.
					output.setRegion(outputX, topPadding, multiple, multiple)
				}
				inputX++
				outputX += multiple
			}
			inputY++
			topPadding += multiple
		}
		return output
	}

    override fun onBillingDisconnected() {
    Log.e("error", "billingDisconnected")

}

	override fun onBillingResult(billingResult: BillingResult) {

	}

    /**
     * Called repeatedly by the loop in encode while input remains. Each call consumes input at
     * ctx.pos, writes codewords to ctx.buf and may set ctx.nextMode to hand over to another
     * encoder.
     */
    override fun encodeStep(ctx: EncoderState) {
        if (mode == 9) {
            var gens = ctx.pos
            val s2 = ctx.msg
            val length = s2.length
            // count consecutive digits from the current position
            var digitCount: Int
            // digitCount is the run of consecutive digits starting at pos, ending at the first
            // non-digit or at the end of the message; only whether it reaches 2 matters.
            if (gens < length) {
                var ch = s2[gens]
                digitCount = 0
                while (EncodingHelper.isDigit(ch) && gens < length) {
                    digitCount++
                    gens++
                    if (gens < length) {
                        ch = s2[gens]
                    }
                }
            } else {
                digitCount = 0
            }
            if (digitCount >= 2) {
                // two digits go into a single codeword
                var first = s2[ctx.pos].code
                var second = s2[ctx.pos + 1].code
                if (!EncodingHelper.isDigit(first.toChar()) || !EncodingHelper.isDigit(second.toChar())) {
                    throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
                }
                first -= 48
                second -= 48
                // Two digits share one codeword: "42" gives 4 * 10 + 2 + 130 = 172, and pos moves
                // by 2.
                ctx.writeChar((second + first * 10 + 130).toChar())
                ctx.pos += 2
            } else {
                var current = ctx.currentChar().code
                // lookAhead with current mode 0 picks the encoder to continue with. A nonzero
                // result writes that encoder's latch codeword and sets nextMode to its index
                // without consuming input, so the next pass runs the new encoder from the same
                // pos.
                val newMode = EncodingHelper.lookAhead(ctx.pos, 0, s2)
                if (newMode != 0) {
                    when (newMode) {
                        1 -> {
                            ctx.writeChar('\u00e6')
                            ctx.nextMode = 1
                        }
                        2 -> {
                            ctx.writeChar('\u00ef')
                            ctx.nextMode = 2
                        }
                        3 -> {
                            ctx.writeChar('\u00ee')
                            ctx.nextMode = 3
                        }
                        4 -> {
                            ctx.writeChar('\u00f0')
                            ctx.nextMode = 4
                        }
                        5 -> {
                            ctx.writeChar('\u00e7')
                            ctx.nextMode = 5
                        }
                        else -> throw IllegalStateException("Illegal mode: " + newMode)
                    }
                } else if (EncodingHelper.isExtendedAscii(current.toChar())) {
                    // A character accepted by isExtendedAscii takes two codewords: 235, then its
                    // value minus 127. For example, 200 gives 235 and then 73.
                    ctx.writeChar('\u00eb')
                    current -= 127
                    ctx.writeChar(current.toChar())
                    ctx.pos++
                } else {
                    // Any other character is written as its value + 1, e.g. 'A' (65) becomes 66.
                    ctx.writeChar((current + 1).toChar())
                    ctx.pos++
                }
            }
        } else {
            // With any mode other than 9, characters become 6-bit values in sb, and every complete
            // group of four is flushed as packed codewords.
            val sb = StringBuilder()
            var s2 = ctx.msg
            var e = ctx.buf as StringBuilder
            while (true) {
                val more = ctx.hasMore()
                s2 = ctx.msg
                e = ctx.buf as StringBuilder
                if (!more) {
                    break
                }
                var ic = ctx.currentChar().code
                // Values 32..63 are kept as they are and 64..94 are shifted down by 64 to 0..30,
                // so each value fits in 6 bits; any other character goes to
                // EncodingHelper.illegalCharacter.
                if (ic in 32..63) {
                    sb.append(ic.toChar())
                } else {
                    if (ic < 64 || ic > 94) {
                        EncodingHelper.illegalCharacter(ic.toChar())
                        throw NullPointerException()
                    }
                    ic -= 64
                    sb.append(ic.toChar())
                }
                ctx.pos++
                if (sb.length < 4) {
                    continue
                }
                // Four values pack into three codewords, and sb is emptied for the next group.
                e.append(packGroup(sb))
                sb.delete(0, 4)
                // After each complete group, lookAhead decides whether to stay in this branch; any
                // other answer requests encoder 0 and leaves the loop.
                if (EncodingHelper.lookAhead(ctx.pos, 4, s2) != 4) {
                    ctx.nextMode = 0
                    break
                }
            }

            // Value 31 is appended after the 0 to 3 leftover values, so sb holds 1 to 4 entries
            // from here on.
            sb.append('\u001f')
            try {
                val count = sb.length
                if (count == 0) {
                    return
                }
                // When only the 31 value is pending, the symbol is sized for the codewords already
                // written. Nothing more is written if the characters still to encode fit in the
                // spare space and that space is at most 2 codewords.
                if (count == 1) {
                    ctx.updateSymbolInfo(e.length)
                    var existingCapacity = (ctx.symbolInfo as SymbolInfo).codewords - e.length
                    // The remaining input excludes the skip characters reserved after a macro
                    // header.
                    val channelCount = s2.length - ctx.skip - ctx.pos
                    if (channelCount > existingCapacity) {
                        ctx.updateSymbolInfo(e.length + 1)
                        existingCapacity = (ctx.symbolInfo as SymbolInfo).codewords - e.length
                    }
                    if (channelCount <= existingCapacity && existingCapacity <= 2) {
                        return
                    }
                }
                if (count > 4) {
                    throw IllegalStateException("Count must not exceed 4")
                }
                // rest is the number of real values left before the 31 entry.
                val rest = count - 1

                val encoded = packGroup(sb)
                // The packed group is dropped only at the end of input with at most 2 leftover
                // values. It is kept anyway if a symbol sized for rest more codewords still has 3
                // or more spare.
                var removeEncoded = !ctx.hasMore() && rest <= 2
                if (rest <= 2) {
                    ctx.updateSymbolInfo(e.length + rest)
                    if ((ctx.symbolInfo as SymbolInfo).codewords - e.length >= 3) {
                        ctx.updateSymbolInfo(e.length + encoded.length)
                        removeEncoded = false
                    }
                }
                if (removeEncoded) {
                    // leave the remaining characters to the next encoder
                    ctx.symbolInfo = null
                    // Rewinding pos by rest lets encoder 0 encode the leftover characters again.
                    ctx.pos -= rest
                } else {
                    e.append(encoded)
                }
            } finally {
                // Every exit, including the early returns, hands control back to encoder 0.
                ctx.nextMode = 0
            }
        }
    }

    @Throws(MalformedURLException::class)
    override fun parse(reader: JsonReader2): Any {
        // Reads one object whose image, landscape and portrait members are optional. Unknown
        // members are skipped, and missing ones stay null in the ImageOffsets result.
        reader.expect(3)
        var image: CachedImage? = null
        var landscape: Point? = null
        var portrait: Point? = null
        while (reader.hasNext()) {
            val name = reader.nextName()
            if ("image" == name) {
                val url = reader.nextString()
                // An empty or null URL string leaves image null, while a malformed non-empty one
                // makes URL throw MalformedURLException.
                if (!TextUtils.isEmpty(url)) {
                    image = CachedImage(URL(url))
                }
                continue
            }
            if ("landscape" == name) {
                landscape = readOffset(reader)
                continue
            }
            if ("portrait" == name) {
                portrait = readOffset(reader)
                continue
            }
            reader.skipValue()
        }
        reader.expect(4)
        return ImageOffsets(image, landscape, portrait)
    }

    fun setMaxElevation(delegate: CardDelegate, elevation: Float) {
        // Both casts assume the delegate holds a RoundRectDrawable background and a CardView.
        val background = delegate.background as RoundRectDrawable
        val card = delegate.cardView as CardView
        val useCompatPadding = card.useCompatPadding
        val preventCornerOverlap = card.preventCornerOverlap
        // The drawable's padding and inset flags are rewritten, its bounds recomputed and a redraw
        // requested only when one of the three values differs, so repeating the same values does
        // no drawable work.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding, no shadow padding is applied. With it, the helper's fractional
        // paddings are rounded up, e.g. 4.2 becomes 5, and used for the left/right and top/bottom
        // sides.
        if (!card.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val roundRect = delegate.background as RoundRectDrawable
            val padding = roundRect.padding
            val radius = roundRect.radius
            val horizontal = Math.ceil(
                RoundRectHelper.horizontalPadding(padding, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                RoundRectHelper.verticalPadding(padding, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    override fun runOnGlThread(action: Runnable): Boolean {
        // The view is held only weakly. If it is gone or was never set, the action is not run and
        // false is returned; otherwise GLSurfaceView.queueEvent runs it on the view's rendering
        // thread and true is returned.
        val viewWeakReference = Preconditions.instance.glSurfaceViewRef as WeakReference<*>?
        val view = viewWeakReference?.get() as GLSurfaceView?
        return if (view != null)
        {
            view.queueEvent(action)
            true
        } else
        {
            false
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun createBuffer(size: Int): ChunkedBuffer {
            // The chunk size is the requested size clamped to 4096..1048576, e.g. 100 gives 4096
            // and 2,000,000 gives 1048576.
            val min = Math.min(1048576, Math.max(4096, size))
            return ChunkedBuffer(Buffer(), min)
        }

        @JvmStatic
        fun readOffset(reader: JsonReader2): Point? {
            // Returns null unless the object has an offset member. Within it, x and y stay 0 for
            // any coordinate not matched, and other members are skipped.
            reader.expect(3)
            var point: Point? = null
            while (reader.hasNext()) {
                if ("offset" == reader.nextName()) {
                    reader.expect(3)
                    var x = 0
                    var y = 0
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        if ("" == name) {
                            x = reader.nextInt()
                            continue
                        }
                        if ("" == name) {
                            y = reader.nextInt()
                            continue
                        }
                        reader.skipValue()
                    }
                    reader.expect(4)
                    // A later offset member replaces the point from an earlier one.
                    point = Point(x, y)
                    continue
                }
                reader.skipValue()
            }
            reader.expect(4)
            return point
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelProvider: NavViewModel?
        ): NavBackStackEntry {
            // A random UUID gives each new entry a distinct id, even for the same destination and
            // arguments.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelProvider, id, null)
        }

        /**
         * Packs up to four 6-bit values into up to three bytes.
         */
        @JvmStatic
        fun packGroup(builder: StringBuilder): String {
            val count = builder.length
            if (count == 0) throw IllegalStateException("StringBuilder must not be empty")
            // Values are placed at bit offsets 18, 12, 6 and 0, with missing ones taken as 0. For
            // example, [1, 2, 3, 4] gives 270532, which splits into the bytes 4, 32 and 196.
            val v = ((builder[0].code shl 18)
                    + ((if (count >= 2) builder[1].code else 0)
                    shl 12) + ((if (count >= 3) builder[2].code else 0) shl 6)
                    + if (count >= 4) builder[3].code else 0)
            val c1 = ((v shr 16) and 0xff).toChar()
            val c2 = ((v shr 8) and 0xff).toChar()
            val c3 = (v and 0xff).toChar()
            val out = StringBuilder(3)
            out.append(c1)
            // One value yields one byte and two values yield two bytes, while three or four values
            // yield three bytes.
            if (count >= 2) out.append(c2)
            if (count >= 3) out.append(c3)
            return out.toString()
        }

        @JvmStatic
        fun toPath(path: String, normalize: Boolean): FilePath {
            // The path text is written into a fresh Buffer and parsed from it, with normalize
            // passed straight to PathParser.
            val buffer = Buffer()
            buffer.writeString(path)
            return PathParser.fromBuffer(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): FilePath {
            val path = file.toString()
            // Uses File.toString and never normalizes.
            return toPath(path, false)
        }

        /**
         * Deletes text around a collapsed selection, widened to cover any composing spans it touches.
         * When [inCodePoints] is set the lengths count code points and a broken surrogate pair aborts.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // Null arguments or negative lengths leave the text untouched and return false.
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a real selection or a missing one returns
                // false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var length: Int
                    // In code-point mode, start and end are found by walking over the characters.
                    // A surrogate pair counts as one unit, and a broken pair leaves start or end
                    // at -1.
                    if (inCodePoints) {
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        var start = -1
                        // Walking left, a low surrogate waits for its high half, and the pair then
                        // counts as one code point; meeting a high surrogate first, or a missing
                        // high half, aborts. For example, deleting 1 before a cursor placed after
                        // an emoji steps over both halves, and start lands on the high surrogate.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            var waitingForHigh = false
                            while (true) {
                                if (remaining == 0) {
                                    start = selectionStart
                                    break
                                }
                                selectionStart--
                                if (selectionStart < 0) {
                                    if (!waitingForHigh) {
                                        start = 0
                                    }
                                    break
                                }
                                val ch = editable[selectionStart]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remaining--
                                    continue
                                }
                                if (Character.isHighSurrogate(ch)) {
                                    break
                                }
                                waitingForHigh = true
                            }
                        }
                        selectionStart = start
                        var remainingAfter = Math.max(afterLength, 0)
                        length = editable.length
                        var end = -1
                        // Walking right mirrors this: a high surrogate must be followed by a low
                        // one before the pair counts. A lone low surrogate, or a high one at the
                        // end of the text, aborts.
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            var waitingForLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = selectionEnd
                                    break
                                }
                                if (selectionEnd >= length) {
                                    if (!waitingForLow) {
                                        end = length
                                    }
                                    break
                                }
                                val ch = editable[selectionEnd]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    remainingAfter--
                                    selectionEnd++
                                    waitingForLow = false
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    selectionEnd++
                                    continue
                                }
                                if (Character.isLowSurrogate(ch)) {
                                    break
                                }
                                selectionEnd++
                                waitingForLow = true
                            }
                        }
                        // length now holds the end offset, and an aborted walk on either side
                        // makes the method return false.
                        length = end
                        if (selectionStart == -1 || length == -1) {
                            return deleted
                        }
                    } else {
                        // Otherwise the UTF-16 lengths are clamped to the text, e.g. a cursor at 3
                        // with beforeLength 10 starts at 0.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        length = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Deletion happens only when ComposingSpan objects overlap the range, which is
                    // then widened to cover each of them. With no such span, nothing is deleted
                    // and false is returned.
                    val spans = editable.getSpans(selectionStart, length, ComposingSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            length = Math.max(spanEnd, length)
                        }
                        val start = Math.max(selectionStart, 0)
                        val end = Math.min(length, editable.length)
                        // The connection sees the delete as a single batch edit.
                        connection.beginBatchEdit()
                        editable.delete(start, end)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }
    }
}
