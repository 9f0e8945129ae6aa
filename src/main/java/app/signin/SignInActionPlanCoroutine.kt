/*
 * Coroutine body that passes one action plan and the sign-in fragment to the fragment's reminder
 * scheduling. The token update launches one of these for each plan.
 */
package app.signin

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignInFragment
import kotlinx.coroutines.CoroutineScope

class SignInActionPlanCoroutine(private val param: SignInFragment, private val actionPlan: ActionPlan) : Function1<CoroutineScope, Unit> {

    override fun invoke(p1: CoroutineScope) {
        SignInFragment.scheduleReminder(param, actionPlan)
    }
}
