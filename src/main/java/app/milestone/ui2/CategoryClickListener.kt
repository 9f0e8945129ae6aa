/*
 * Routes a tap on a category to the editing activity held as the adapter's payload, either opening
 * the editor for that category or starting an asynchronous add of it.
 */
package app.milestone.ui2

import android.view.View
import android.view.View.OnClickListener
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import app.routine.edit.AddCategoryCoroutine
import kotlinx.coroutines.launch

/**
 * count selects the action: 0, 1 and 2 open the category editor, and any other value starts adding
 * the category. adapter.payload must be an EditCategoryActivity, or the cast throws.
 */
class CategoryClickListener(private val adapter: PlanListAdapter, private val item: Category, private val count: Int) : OnClickListener {

    override fun onClick(v: View?) {
        when (count) {
            0 -> {
                val activity = adapter.payload as EditCategoryActivity
                activity.showEditCategory(item)
            }
            1 -> {
                val activity = adapter.payload as EditCategoryActivity
                activity.showEditCategory(item)
            }
            2 -> {
                val activity = adapter.payload as EditCategoryActivity
                activity.showEditCategory(item)
            }
            else
            -> {
                // The busy flag and title are set before the launch, so they are in place when
                // AddCategoryCoroutine starts. Running in the activity's lifecycleScope ties the
                // coroutine to the activity, so it is cancelled when the activity is destroyed.
                val activity = adapter.payload as EditCategoryActivity
                val auth = FirebaseAuth.getInstance()
                // Needs a signed-in user: with no current user, the !! throws before any
                // view-model state changes.
                val uid = auth.currentUser!!.uid
                activity.viewModel.isAddingCategory.value = true
                activity.viewModel.busyCategoryTitleList.add(item.title)
                activity.lifecycleScope.launch(block = AddCategoryCoroutine(uid, item, activity, null))
            }
        }
    }

}
