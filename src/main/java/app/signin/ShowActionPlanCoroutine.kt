/*
 * Passes an action plan to SignFragment.scheduleReminder; the function is marked suspend but never
 * suspends.
 */
package app.signin

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignFragment

suspend fun showActionPlanCoroutine(fragment: SignFragment, actionPlan: ActionPlan) {
    SignFragment.scheduleReminder(fragment, actionPlan)
}
