/*
 * Maps each item to the held plan when their ids match, else returns the item unchanged; the held
 * plan must not be null.
 */
package app.altania

import com.brivotra.android.milestone.model.ActionPlan
import java.util.function.UnaryOperator

class ActionPlanReplacer(val actionPlan: ActionPlan?) : UnaryOperator<ActionPlan> {

    override fun apply(item: ActionPlan): ActionPlan {
        return if (item.id == actionPlan!!.id) {
            actionPlan
        } else {
            item
        }
    }

}
