package placement

/**
 * Places the bits of Data Matrix codewords ([codewords]) into the [numRows] by [numCols] mapping
 * matrix [bits] (-1 unset, 0 light, 1 dark), following ECC 200's placement: each codeword fills
 * an L-shaped group of eight modules, wrapping around the edges of the matrix.
 */
class MatrixPlacement {
    var codewords: String = ""
    var numCols = 0
    var numRows = 0
    var bits: ByteArray = ByteArray(0)

    /** Sets the module at ([row], [col]) to bit [bit] (1 = most significant) of codeword [pos]. */
    fun placeModule(row: Int, col: Int, pos: Int, bit: Int) {
        var r = row
        var c = col
        if (r < 0) {
            r += numRows
            c += 4 - (numRows + 4) % 8
        }
        if (c < 0) {
            c += numCols
            r += 4 - (numCols + 4) % 8
        }
        val value = codewords[pos].code and (1 shl (8 - bit))
        bits[r * numCols + c] = if (value != 0) 1 else 0
    }

    /** Places codeword [pos] in the standard shape whose lower right module is ([row], [col]). */
    fun placeCharacter(row: Int, col: Int, pos: Int) {
        placeModule(row - 2, col - 2, pos, 1)
        placeModule(row - 2, col - 1, pos, 2)
        placeModule(row - 1, col - 2, pos, 3)
        placeModule(row - 1, col - 1, pos, 4)
        placeModule(row - 1, col, pos, 5)
        placeModule(row, col - 2, pos, 6)
        placeModule(row, col - 1, pos, 7)
        placeModule(row, col, pos, 8)
    }
}
