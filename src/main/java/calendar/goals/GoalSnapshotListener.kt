/*
 * Watches a query of goals and, for each goal it reports, attaches a listener on the
 * action_plan_list collection under path, kept in registrations by goal id. The constructor's
 * argument order sets kind. Path-first matches plans by goal_id and hands them to the goal-first
 * ActionPlanSnapshotListener. Activity-first matches by category_id, uses the activity-first form
 * and also passes the lowest-index goal to goalDetail.i.
 */
package calendar.goals

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

class GoalSnapshotListener : EventListener<QuerySnapshot> {

    // 0: action plans are matched by goal_id, 1: by category_id
    @JvmField
    val kind: Int
    constructor(path: DocumentReference, activity: CalendarActivity) {
        this.kind = 0
        this.path = path
        this.activity = activity
    }

    constructor(activity: CalendarActivity, path: DocumentReference) {
        this.kind = 1
        this.activity = activity
        this.path = path
    }

    @JvmField
    val path: DocumentReference
    @JvmField
    val activity: CalendarActivity

    /**
     * Keyed by goal id, with at most one registration held per id at a time.
     */
    private val registrations = mutableMapOf<Any?, ListenerRegistration>()

    /** Removes the plan listeners attached so far. */
    fun remove() = registrations.values.forEach { it.remove() }

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when(this.kind) {
            0 -> {
                value?.documentChanges?.forEach { dc ->
                    val goal = dc.document.toObject(Goal::class.java)
                    // Every change type, removals included, attaches a new listener in place of
                    // the goal's earlier one. Goal-matched plans go to the goal-first
                    // ActionPlanSnapshotListener form, which files the goal by day.
                    registrations.remove(goal.id)?.remove()
                    registrations[goal.id] = path
                        .collection("action_plan_list")
                        .whereEqualTo("goal_id", goal.id)
                        .addSnapshotListener(ActionPlanSnapshotListener(goal, activity))
                }
            }
            else -> {
                // publish the goal with the lowest index
                value?.let {
                    // minBy throws on an empty list, so empty results are filtered out first, and
                    // ties go to the first goal in query order.
                    it.toObjects(Goal::class.java)
                        ?.takeIf { goals -> goals.isNotEmpty() }
                        ?.let {g -> activity.calendarViewModel.goalDetail.i(g.minBy { it.index }) }
                }

                value?.documentChanges?.forEach { dc ->
                    val goal = dc.document.toObject(Goal::class.java)
                    // getOrPut attaches a listener only the first time an id is seen, so later
                    // changes to that goal reuse it, and its ActionPlanSnapshotListener keeps the
                    // goal object from that first snapshot.
                    registrations.getOrPut(goal.id) {
                        path
                            .collection("action_plan_list")
                            .whereEqualTo("category_id", goal.id)
                            .addSnapshotListener(ActionPlanSnapshotListener(activity, goal))
                    }
                }
            }
        }
    }
}
