/*
 * Provides shared view callbacks. Indexes 0 through 6 ignore the view and return Unit. Any other
 * index casts the view to TextView and returns it, which throws ClassCastException when the view
 * is not a TextView. The companion object keeps one instance per index, all built with arity 1, so
 * callers reuse them instead of allocating.
 */
package app.milestone.ui2

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

/**
 * arity is only handed to Lambda. invoke always takes exactly one View.
 */
class ViewActionFunction(arity: Int, val index: Int) : Lambda<Any>(arity), (View) -> Any {
    override fun invoke(p1: View): Any {
        return when (index) {
            0, 1, 2, 3, 4, 5, 6 -> Unit
            else -> p1 as TextView
        }
    }

    companion object {
        // Indexes 0 to 6 do nothing; index 7 returns the view as a TextView
        @JvmField
        val EMPTY_ACTION_0 = ViewActionFunction(1, 0)

        @JvmField
        val EMPTY_ACTION_1 = ViewActionFunction(1, 1)

        @JvmField
        val EMPTY_ACTION_2 = ViewActionFunction(1, 2)

        @JvmField
        val EMPTY_ACTION_3 = ViewActionFunction(1, 3)

        @JvmField
        val EMPTY_ACTION_4 = ViewActionFunction(1, 4)

        @JvmField
        val EMPTY_ACTION_5 = ViewActionFunction(1, 5)

        @JvmField
        val EMPTY_ACTION_6 = ViewActionFunction(1, 6)

        @JvmField
        val AS_TEXT_VIEW = ViewActionFunction(1, 7)
    }
}
