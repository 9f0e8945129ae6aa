package f3

import androidx.work.Constraints

/** A unit of work the scheduler holds: its id [a] and the [constraints] it must wait for. */
class p_2(
    @JvmField val a: String,
    @JvmField val constraints: Constraints = Constraints.NONE,
)
