package matrix

/**
 * A barcode's grid of modules, [width] by [height], one bit a module (set = dark), packed 32 to an
 * Int row after row; [bits] holds them, bit (x and 31) of word y * rowSize + x / 32.
 */
class BarcodeMatrix(val width: Int, val height: Int) {

    private val rowSize = (width + 31) / 32

    val bits = IntArray(rowSize * height)

    init {
        require(width >= 1 && height >= 1) { "Both dimensions must be greater than 0" }
    }

    /** Sets every module of the [regionWidth] by [regionHeight] rectangle at ([left], [top]). */
    fun setRegion(left: Int, top: Int, regionWidth: Int, regionHeight: Int) {
        require(left >= 0 && top >= 0) { "Left and top must be nonnegative" }
        require(regionWidth >= 1 && regionHeight >= 1) { "Width and height must be at least 1" }
        val right = left + regionWidth
        val bottom = top + regionHeight
        require(right <= width && bottom <= height) { "The region must fit inside the matrix" }
        for (y in top until bottom) {
            val offset = y * rowSize
            for (x in left until right) {
                bits[offset + x / 32] = bits[offset + x / 32] or (1 shl (x and 31))
            }
        }
    }
}
