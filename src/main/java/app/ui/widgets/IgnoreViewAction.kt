package app.ui.widgets

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * A lambda that takes a view and ignores it.
 *
 */
class IgnoreViewAction(arity: Int) : Lambda<Unit>(arity), Function1<View, Unit> {
    override fun invoke(it: View) {}

    /**
     * Shared instance with arity 1. Invoking it does nothing.
     */
    companion object {
        @JvmField
        val NO_OP = IgnoreViewAction(1)
    }
}
