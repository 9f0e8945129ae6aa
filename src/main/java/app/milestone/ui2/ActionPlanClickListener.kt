/*
 * Handles a tap on an action plan by launching one of two jobs on the main dispatcher, and which
 * job runs depends only on the constructor used. Both constructors take the same arguments in a
 * different order. Putting owner second sets mode 0, which leads to CompleteActionPlanJob. Putting
 * firebase second sets mode 1, which leads to UncompleteActionPlanJob. All state is fixed at
 * construction and passed unchanged to the job, with null as its fifth argument.
 */
package app.milestone.ui2

import android.view.View
import android.view.View.OnClickListener
import android.widget.CompoundButton
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionPlanClickListener : OnClickListener {
    private val actionPlan : ActionPlan
    private val owner : PlanListAdapter
    /**
     * Mode 0 constructor. Overloads are resolved by parameter types, so swapping the positions of
     * owner and firebase at a call site silently selects the other behavior.
     */
    constructor(actionPlan: ActionPlan, owner : PlanListAdapter, firebase : FirebaseFirestore, user: FirebaseUser?, toggle : CompoundButton) {
        mode = 0
        this.actionPlan = actionPlan
        this.owner = owner
        this.firestore = firebase
        this.user = user
        this.toggle = toggle
    }

    private val firestore : FirebaseFirestore
    private val user : FirebaseUser?
    private val mode : Int
    private val toggle : CompoundButton
    /**
     * Mode 1 constructor. It differs from the first only in putting owner fourth, and that order
     * alone makes a click un-complete the plan.
     */
    constructor(actionPlan: ActionPlan, firebase : FirebaseFirestore, user: FirebaseUser?, owner : PlanListAdapter, toggle : CompoundButton) {
        mode = 1
        this.actionPlan = actionPlan
        this.firestore = firebase
        this.user = user
        this.owner = owner
        this.toggle = toggle
    }


    override fun onClick(v: View?) {
        // Mode 1 un-completes the plan and any other mode completes it. Each click launches the
        // job on the main dispatcher in a new scope created for that click.
        when(mode) {
            1 -> {
                CoroutineScope(Dispatchers.Main).launch(block = UncompleteActionPlanJob(toggle,user,firestore,actionPlan,null,owner))
            }
            else -> {
                CoroutineScope(Dispatchers.Main).launch(block = CompleteActionPlanJob(toggle,user,firestore,actionPlan,null,owner))
            }
        }

    }

}
