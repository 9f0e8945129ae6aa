/*
 * Holds the swipe-item binding for one row plus the ActionPlanAdapter that owns it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeItemBinding

class ActionPlanItemHolder(val owner: ActionPlanAdapter, val binding: SwipeItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
