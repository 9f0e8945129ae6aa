package adapters

import app.milestone.ui2.PlanListAdapter
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

/**
 * Un-checks a plan in a dated plan list (PlanListAdapter built with a date and a listener, whose
 * colorType carries the date): the date is taken out of the plan's cplt_dates and the list is
 * written to Firestore; the counterpart of ActionPlanUpdateTask. [completion], if given, is
 * resumed once the write is through.
 */
class PlanUncheckTask(
    private val plan: ActionPlan,
    private val adapter: PlanListAdapter,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        plan.cplt_dates.remove(adapter.colorType)
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()
        completion?.resume(Unit)
    }
}
