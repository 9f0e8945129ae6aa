/*
 * Click handler for a category card that opens EditCategoryActivity, passing the adapter's
 * appliedColorTheme under "app_color_theme". Every value of type takes the same path. The screen
 * opens only when the adapter's uid equals currentUserId, and otherwise the click does nothing.
 * The card's root context starts the activity.
 */
package app.milestone.ui2

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity

class CategoryEditClick(
    val fragment: TodoCategoryAdapter,
    val card: CategoryViewHolder,
    val type: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                if (fragment.uid == fragment.currentUserId) {
                    val intent =
                        Intent(card.binding.root.context, EditCategoryActivity::class.java)
                    intent.putExtra("app_color_theme", fragment.appliedColorTheme)
                    card.binding.root.context.startActivity(intent)
                }
            }

            else -> {
                if (fragment.uid == fragment.currentUserId) {
                    val intent =
                        Intent(card.binding.root.context, EditCategoryActivity::class.java)
                    intent.putExtra("app_color_theme", fragment.appliedColorTheme)
                    card.binding.root.context.startActivity(intent)
                }
            }
        }
    }
}
