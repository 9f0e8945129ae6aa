package category

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.routine.edit.syncCategories
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

/**
 * The add and save buttons of EditCategoryActivity; [kind] 0 is add, 1 is save.
 * Add opens the edit form empty for a new category (no category selected, so the confirm button
 * adds rather than updates), with the first colour chosen. Save writes the listed categories to
 * User/{uid}/category_list, as the confirm button does from the list (syncCategories, which
 * closes the screen when done); with no signed-in user nothing is written.
 */
class CategoryDialogOkListener(private val activity: EditCategoryActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(activity) {
                viewModel.category.value = null
                viewModel.editMode.value = ""
                viewModel.title.value = ""
                viewModel.isEditing.value = true
                viewModel.lastScreen.value = "CategoryEditMain"
                viewModel.screenName.value = "CategoryAdd"
                binding.recyclerView.visibility = View.INVISIBLE
                binding.listLayout.visibility = View.GONE
                binding.editLayout.visibility = View.VISIBLE
                binding.addButton.visibility = View.INVISIBLE
                resetColorViews("one")
                viewModel.selectedColor.value = "one"
                bindColorView(binding.oneColor)
            }
            else -> {
                val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
                val user = FirebaseFirestore.getInstance().collection("User").document(uid)
                activity.lifecycleScope.launch {
                    syncCategories(
                        activity,
                        user.collection("category_list"),
                        user.collection("synchronized_calendar_list"),
                        user.collection("action_plan_list")
                    )
                }
            }
        }
    }
}
