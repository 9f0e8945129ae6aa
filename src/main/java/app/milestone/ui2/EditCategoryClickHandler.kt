/*
 * Opens the category editing screen, passing the adapter's colour theme, when the category row's
 * edit control is tapped.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity

class EditCategoryClickHandler(private val adapter: TodoGoalAdapter, private val holder: BindingViewHolder4) : (View) -> Unit { override fun invoke(view: View) {
    // Tapping does nothing unless the list's uid is the current user's own id.
    if (adapter.uid == adapter.currentUserId) {
        val intent = Intent(holder.binding.root.context, EditCategoryActivity::class.java)
            intent.putExtra("app_color_theme", adapter.appliedColorTheme)
            holder.binding.root.context.startActivity(intent)
    }
  }
}
