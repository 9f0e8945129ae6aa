/*
 * On each click, launches a new coroutine on the main dispatcher with the plan, adapter and check
 * box captured at construction. Mode 0 runs CompletionToggleCoroutine, and any other mode runs
 * PlanUncheckCoroutine.
 */
package app.milestone.ui2

import android.view.View
import android.widget.CompoundButton
import com.brivotra.android.milestone.model.ActionPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanToggleClickListener(
    val plan: ActionPlan,
    val adapter: PlanListAdapter,
    val checkBox: CompoundButton,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cb = checkBox
        val adp = adapter
        val p = plan
        if (mode == 0) {
            CoroutineScope(Dispatchers.Main).launch { CompletionToggleCoroutine(p, adp, cb)() }
        } else {
            CoroutineScope(Dispatchers.Main).launch { PlanUncheckCoroutine(p, adp, cb).execute() }
        }
    }
}
