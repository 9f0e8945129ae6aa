/*
 * Runs after a Firestore query finishes and deletes documents under path, one per object the query
 * returned. The snapshot is mapped to a model class chosen by kind, and each object's id names the
 * document to delete in a fixed sub-collection of path. Each delete is started and not awaited, so
 * onComplete returns before any of them finish.
 */
package app.setting

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal

// Deletes every document returned by the query from a sub-collection of path; kind selects the model and collection.
class CascadeDeleteListener(val path: DocumentReference, val kind: Int) : OnCompleteListener<QuerySnapshot> {

   override fun onComplete(task: Task<QuerySnapshot>) {
      // Kinds 0 and 2 run the same code. Any kind outside 0 to 3, including negatives, takes the
      // goal_list branch. An empty snapshot gives an empty list, so nothing is deleted.
      when (kind) {
         0 -> {
            val list = task.result.toObjects(ActionPlan::class.java)
            for (plan in list) {
               path.collection("action_plan_list").document(plan.id).delete()
            }
         }
         1 -> {
            val list = task.result.toObjects(Category::class.java)
            for (category in list) {
               path.collection("category_list").document(category.id).delete()
            }
         }
         2 -> {
            val list = task.result.toObjects(ActionPlan::class.java)
            for (plan in list) {
               path.collection("action_plan_list").document(plan.id).delete()
            }
         }
         3 -> {
            val list = task.result.toObjects(Goal::class.java)
            for (goal in list) {
               path.collection("category_list").document(goal.id).delete()
            }
         }
         else -> {
            val list = task.result.toObjects(Goal::class.java)
            for (goal in list) {
               path.collection("goal_list").document(goal.id).delete()
            }
         }
      }
   }
}
