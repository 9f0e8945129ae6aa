package b3

/** The log tag of the work constraints code. */
object k_2 {
    @JvmField
    val a: String = androidx.work.t_2.f("WorkConstraintsTracker")
}
