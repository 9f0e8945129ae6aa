package app.callbacks

import com.brivotra.android.milestone.model.ActionPlan

/**
 * Tests whether an ActionPlan's id matches the id of the [outer] ActionPlan.
 */
class ActionPlanIdMatcher(private val outer: ActionPlan) : (ActionPlan) -> Boolean {
    /**
     * Only ids are compared, so a changed copy of a plan still matches.
     */
    override fun invoke(plan: ActionPlan): Boolean = plan.id == outer.id
}
