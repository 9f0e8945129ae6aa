/*
 * Builds id-matching predicates from a Firestore document change, with kind choosing whether Goal
 * or ActionPlan items are compared.
 */
package app.home.calendar

import com.google.firebase.firestore.DocumentChange
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Goal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IdMatchPredicate(private val change: DocumentChange, private val kind: Int) : Lambda<Any?>(1),
    Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val goal = p1 as Goal
                // The document's "id" field is turned into text, so a missing field is compared as
                // "null".
                return (goal.id == change.document.get("id").toString())
            }
            // Kind 1 and every other kind run identical code: the changed document is mapped to
            // ActionPlan and its id is compared.
            1 -> {
                val actionPlan = p1 as ActionPlan
                // The !! throws a NullPointerException if toObject returns null.
                return (actionPlan.id == change.document.toObject(ActionPlan::class.java)!!.id)
            }
            else -> {
                val actionPlan = p1 as ActionPlan
                return (actionPlan.id == change.document.toObject(ActionPlan::class.java)!!.id)
            }
        }
    }
}
