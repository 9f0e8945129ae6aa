/*
 * Handles the buttons of a bottom sheet on the category edit screen. Code 0 dismisses the sheet
 * and then either finishes the activity, when the screen name is "CategoryEditMain", or returns to
 * the category list. Any other code removes the selected category from the list shown.
 */
package app.routine.edit

import android.view.View
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import ui.widget.BottomSheetHolder
import java.util.UUID

class CategoryDialogClickListener(private val activity: EditCategoryActivity, private val dialog: BottomSheetHolder, private val action: Int): View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onClick(v: View?) {
        when (action) {
            DEFAULT_VALUE -> {
                if(activity.viewModel.screenName.value == "CategoryEditMain") {
                    dialog.dismiss()
                    activity.finish()
                } else {
                    dialog.dismiss()
                    activity.showCategoryList()
                }
            }
            else -> {
                val list = activity.viewModel.categories.value
                list?.remove(activity.viewModel.selectedId.value)
                // Keep at least one category in the list.
                if(list.isNullOrEmpty() && list != null) {
                    list.add(Category(title = "one", id = UUID.randomUUID().toString(), color = ""))
                }
                // The adapter receives a new ArrayList copy rather than the mutated list itself. A
                // null categories value makes the !! throw.
                activity.colorAdapter.submitList(ArrayList<Any>(list!!))
                dialog.dismiss()
            }
        }
    }
}
