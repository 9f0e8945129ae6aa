package datamatrix

/**
 * One ECC 200 Data Matrix symbol size: how many data codewords it holds ([codewords]), how many
 * error-correction codewords follow ([eccCodewords]), in how many interleaved Reed-Solomon blocks,
 * and the size of each data region ([moduleWidth] by [moduleHeight] modules, without the finder
 * and clock lines) with how many regions there are across and down.
 */
class SymbolInfo private constructor(
    val rectangular: Boolean,
    val codewords: Int,
    val eccCodewords: Int,
    val moduleWidth: Int,
    val moduleHeight: Int,
    private val regionsAcross: Int,
    private val regionsDown: Int,
    private val blocks: Int,
) {

    /** Error-correction codewords of each interleaved block. */
    val blockEccCount: Int get() = eccCodewords / blocks

    fun blockCount(): Int = blocks

    /**
     * Data codewords of the block at [index] (1-based). Where the data don't divide evenly (the
     * 144 x 144 symbol), the first blocks take one codeword more.
     */
    fun blockDataCount(index: Int): Int {
        val base = codewords / blocks
        return if (index <= codewords % blocks) base + 1 else base
    }

    fun regionColumns(): Int = regionsAcross

    fun regionRows(): Int = regionsDown

    companion object {
        private fun square(data: Int, ecc: Int, region: Int, regionsPerSide: Int, blocks: Int = 1) =
            SymbolInfo(false, data, ecc, region, region, regionsPerSide, regionsPerSide, blocks)

        private fun rectangle(data: Int, ecc: Int, regionWidth: Int, regionHeight: Int, regionsAcross: Int) =
            SymbolInfo(true, data, ecc, regionWidth, regionHeight, regionsAcross, 1, 1)

        /** Every ECC 200 symbol, smallest capacity first (a square before a rectangle of equal capacity). */
        private val symbols: List<SymbolInfo> = listOf(
            square(3, 5, 8, 1),            // 10 x 10
            square(5, 7, 10, 1),           // 12 x 12
            rectangle(5, 7, 16, 6, 1),     // 8 x 18
            square(8, 10, 12, 1),          // 14 x 14
            rectangle(10, 11, 14, 6, 2),   // 8 x 32
            square(12, 12, 14, 1),         // 16 x 16
            rectangle(16, 14, 24, 10, 1),  // 12 x 26
            square(18, 14, 16, 1),         // 18 x 18
            square(22, 18, 18, 1),         // 20 x 20
            rectangle(22, 18, 16, 10, 2),  // 12 x 36
            square(30, 20, 20, 1),         // 22 x 22
            rectangle(32, 24, 16, 14, 2),  // 16 x 36
            square(36, 24, 22, 1),         // 24 x 24
            square(44, 28, 24, 1),         // 26 x 26
            rectangle(49, 28, 22, 14, 2),  // 16 x 48
            square(62, 36, 14, 2),         // 32 x 32
            square(86, 42, 16, 2),         // 36 x 36
            square(114, 48, 18, 2),        // 40 x 40
            square(144, 56, 20, 2),        // 44 x 44
            square(174, 68, 22, 2),        // 48 x 48
            square(204, 84, 24, 2, 2),     // 52 x 52
            square(280, 112, 14, 4, 2),    // 64 x 64
            square(368, 144, 16, 4, 4),    // 72 x 72
            square(456, 192, 18, 4, 4),    // 80 x 80
            square(576, 224, 20, 4, 4),    // 88 x 88
            square(696, 272, 22, 4, 4),    // 96 x 96
            square(816, 336, 24, 4, 6),    // 104 x 104
            square(1050, 408, 18, 6, 6),   // 120 x 120
            square(1304, 496, 20, 6, 8),   // 132 x 132
            square(1558, 620, 22, 6, 10),  // 144 x 144
        )

        /** The smallest symbol of [shape] that holds [dataCodewords] data codewords. */
        @JvmStatic
        fun lookup(dataCodewords: Int, shape: SymbolShape): SymbolInfo {
            for (symbol in symbols) {
                if (shape == SymbolShape.FORCE_SQUARE && symbol.rectangular) continue
                if (shape == SymbolShape.FORCE_RECTANGLE && !symbol.rectangular) continue
                if (dataCodewords <= symbol.codewords) return symbol
            }
            throw IllegalArgumentException(
                "Can't find a symbol arrangement that matches the message. Data codewords: $dataCodewords"
            )
        }
    }
}
