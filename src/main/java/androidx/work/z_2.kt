package androidx.work

import holders.BindingViewHolder

/** The state of an operation that succeeded. */
class z_2 : BindingViewHolder() {
    override fun toString(): String = "SUCCESS"
}
