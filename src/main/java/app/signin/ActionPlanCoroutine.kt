/*
 * Bundles a sign-in fragment with one action plan, and invoking the object passes both to
 * SignInFragment.scheduleReminder.
 */
package app.signin

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignInFragment

class ActionPlanCoroutine(private val fragment: SignInFragment, private val actionPlan: ActionPlan) {
    operator fun invoke(){
        SignInFragment.scheduleReminder(fragment, actionPlan)
    }
}
