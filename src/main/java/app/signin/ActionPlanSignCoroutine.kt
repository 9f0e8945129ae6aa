/*
 * Wraps SignFragment.scheduleReminder for one action plan as a suspend call.
 */
package app.signin

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignFragment

class ActionPlanSignCoroutine(
    val fragment: SignFragment,
    val actionPlan: ActionPlan) {

    suspend operator fun invoke() {
        SignFragment.scheduleReminder(fragment, actionPlan)
    }
}
