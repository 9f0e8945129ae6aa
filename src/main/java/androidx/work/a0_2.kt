package androidx.work

import holders.BindingViewHolder

/** An operation whose state goes from [R7] (in progress) to succeeded (z_2) or failed (x_2). */
interface a0_2 {
    companion object {
        /** The state of an operation that has not finished. */
        @JvmField
        val R7: BindingViewHolder = object : BindingViewHolder() {
            override fun toString(): String = "IN_PROGRESS"
        }
    }
}
