package grid

/** A [width] by [height] grid of modules, each 0 (light) or 1 (dark), all [initial] at first. */
class ModuleMatrix(val width: Int, val height: Int, initial: Int) {

    private val modules = ByteArray(width * height) { initial.toByte() }

    fun getModule(x: Int, y: Int): Byte = modules[y * width + x]

    fun setModule(x: Int, y: Int, dark: Boolean) {
        modules[y * width + x] = if (dark) 1 else 0
    }
}
