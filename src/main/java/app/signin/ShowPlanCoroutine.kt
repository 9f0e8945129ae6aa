/*
 * Like showActionPlanCoroutine, forwards the plan to SignFragment.scheduleReminder without
 * suspending.
 */
package app.signin

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignFragment

suspend fun showPlanCoroutine(fragment: SignFragment, actionPlan: ActionPlan) {
    SignFragment.scheduleReminder(fragment, actionPlan)
}
