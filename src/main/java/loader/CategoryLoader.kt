package loader

import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import com.google.firebase.firestore.QuerySnapshot

/**
 * Receives a Firestore query result for a screen; [kind] names the screen. Kind 12 is
 * EditCategoryActivity's read of User/{uid}/category_list: the categories, in their saved order
 * (index), become the view model's list and the list adapter's rows.
 */
class CategoryLoader(private val owner: Any, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            12 -> {
                val activity = owner as EditCategoryActivity
                val categories = (result as QuerySnapshot).toObjects(Category::class.java)
                    .sortedBy { it.index }
                    .toMutableList()
                activity.viewModel.categories.value = categories
                // The loaded state, which the save compares the edited list with (copies, as the
                // edits change the listed categories in place).
                activity.items.addAll(categories.map { it.copy() })
                activity.colorAdapter.submitList(categories.toList<Any>())
            }
        }
        return Unit
    }
}
