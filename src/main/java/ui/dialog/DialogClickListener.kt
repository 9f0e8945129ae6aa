/*
 * Carries out CategoryEditDialog's button actions, chosen by the kind number. Kinds 0 through 2
 * first dismiss the dialog and then act on the hosting activity. Kinds 0 and 1 require an
 * EditCategoryActivity host, and kind 2 requires a CategoryActionEditActivity host. Any other kind
 * only dismisses.
 */
package ui.dialog

import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity

class DialogClickListener(
    private val owner: CategoryEditDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                // The casts that follow throw ClassCastException if the dialog is hosted by a
                // different activity.
                owner.dismiss()
                (owner.requireActivity() as EditCategoryActivity).finish()
            }
            1 -> {
                owner.dismiss()
                (owner.requireActivity() as EditCategoryActivity).showCategoryList()
            }
            2 -> {
                owner.dismiss()
                owner.tag!!
                (owner.requireActivity() as CategoryActionEditActivity).finish()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
