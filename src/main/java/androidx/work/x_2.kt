package androidx.work

import holders.BindingViewHolder

/** The state of an operation that failed with [a]. */
class x_2(@JvmField val a: Throwable) : BindingViewHolder() {
    override fun toString(): String = "FAILURE (${a.message})"
}
