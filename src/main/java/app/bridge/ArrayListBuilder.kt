package app.bridge

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.AltaNiaDateData

/**
 * Orders the lists the screens show; [kind] names the list it sorts. Dated groups of the tracker
 * detail screen (kinds 5 to 8) come earliest date first; the action plans of the home screen and
 * of a goal (any other kind) come by their position in the list ("index", which reordering
 * writes), lowest first.
 */
class ArrayListBuilder(val kind: Int) : Comparator<Any?> {

    /** Both items must be of the type [kind] sorts, or the cast throws ClassCastException. */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        5, 6, 7, 8 -> (a as AltaNiaDateData).date.compareTo((b as AltaNiaDateData).date)
        else -> compareValues((a as ActionPlan).index, (b as ActionPlan).index)
    }
}

/** The order of a goal's action plans, the same as [ArrayListBuilder]'s. */
typealias PlanOrderComparator = ArrayListBuilder
