package u5

/** A float tensor: its [a] shape and its values [c], laid out row by row. */
class a_2(@JvmField val a: IntArray) {
    @JvmField
    val c: FloatArray = FloatArray(a.fold(1) { count, size -> count * size })
}
