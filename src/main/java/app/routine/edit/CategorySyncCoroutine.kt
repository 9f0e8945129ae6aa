package app.routine.edit

import app.milestone.ui2.ActionPlanSnapshotHandler
import com.brivotra.android.milestone.model.Category
import com.google.firebase.firestore.CollectionReference
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity

/**
 * Writes the category screen's edits to Firestore and closes the activity. When the adapter's list
 * equals activity.items, nothing is written and the activity finishes at once. Otherwise, with no
 * selected ids, each adapter category is saved under its own id. With selected ids, each one is
 * deleted from both collections, and its actions are queried and handed to
 * ActionPlanSnapshotHandler. Firestore calls are only issued and never awaited, so finish() can
 * run before the writes complete.
 */
suspend fun syncCategories(activity: EditCategoryActivity, categoriesRef: CollectionReference, categoryIdsRef: CollectionReference, actionsRef: CollectionReference) {

    if (activity.colorAdapter.currentList != activity.items) {

        if(activity.items.isEmpty()) {
            // Each element is cast to Category, so any other type throws ClassCastException. With
            // no items, whole objects are written.
            activity.colorAdapter.currentList.forEachIndexed { index, category ->
                category as Category
                val docRef = categoriesRef.document(category.id)
                docRef.set(category)
                if (index == activity.colorAdapter.currentList.lastIndex) {
                    activity.finish()
                }
            }
        } else {
            if (activity.viewModel.selectedIds.isEmpty()) {

                activity.colorAdapter.currentList.forEachIndexed { index, category ->
                    category as Category
                    val docRef = categoriesRef.document(category.id)

                    // Storing the list position as "index" saves the adapter's order with each
                    // category.
                    val map = mapOf(
                        "title" to category.title,
                        "id" to category.id,
                        "color" to category.color,
                        "index" to index,
                        "work" to category.work,
                        "public" to category.public
                    )

                    docRef.set(map)

                    if (index == activity.colorAdapter.currentList.lastIndex) {
                        activity.finish()
                    }

                }
            } else {
                activity.viewModel.selectedIds.forEachIndexed { index, id ->
                    categoriesRef.document(id).delete()
                    categoryIdsRef.document(id).delete()

                    val actionQuery = actionsRef.whereEqualTo("category_id", id).get()
                    // The loop index goes to the handler, and this branch itself never calls
                    // finish().
                    actionQuery.addOnSuccessListener(ActionPlanSnapshotHandler(activity, categoriesRef, actionsRef, index))
                }
            }
        }
    } else {
        activity.finish()
    }

}
