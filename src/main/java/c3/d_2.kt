package c3

/**
 * Decides for one kind of constraint whether a piece of work ([f3.p_2]) has it ([b]) and whether
 * the tracked state of the device ([a]) keeps it from running ([c]).
 */
abstract class d_2(@JvmField val a: d3.e_2) {
    abstract fun b(workSpec: f3.p_2): Boolean

    abstract fun c(value: Any?): Boolean
}
