package b3

/** [d] names a constraint controller in a log line by its class name. */
object f_2 {
    @JvmField
    val d: (c3.d_2) -> CharSequence = { controller -> controller.javaClass.simpleName }
}
