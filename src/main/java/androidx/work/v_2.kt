package androidx.work

/**
 * A setting of the work scheduling that R8 merged into one class, told apart by [kind]: kind 0 is
 * the clock of the scheduler (b_2.c, the clock SystemJobInfoConverter is given), which reads the
 * system time; [a] is the shared instance b_2 keeps as its default.
 */
class v_2(@JvmField val kind: Int) : Clock {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val a = v_2(1)
    }
}
