package app.bridge

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.AltaNiaDateData
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal

/**
 * Orders the lists the screens show; [kind] names the list it sorts. Dated groups of the tracker
 * detail screen (kinds 5 to 8) come earliest date first; the categories of the category picker
 * (kind 19), the goals of the home screen (kinds 26 and 27) and the action plans of a goal (any
 * other kind) come by their position in the list ("index", which reordering writes), lowest first.
 */
class ArrayListBuilder(val kind: Int) : Comparator<Any?> {

    /** Both items must be of the type [kind] sorts, or the cast throws ClassCastException. */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        5, 6, 7, 8 -> (a as AltaNiaDateData).date.compareTo((b as AltaNiaDateData).date)
        19 -> compareValues((a as Category).index, (b as Category).index)
        26, 27 -> compareValues((a as Goal).index, (b as Goal).index)
        else -> compareValues((a as ActionPlan).index, (b as ActionPlan).index)
    }
}

/** The order of a goal's action plans, the same as [ArrayListBuilder]'s. */
typealias PlanOrderComparator = ArrayListBuilder
