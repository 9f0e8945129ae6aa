/*
 * Row holder that exposes an empty-state binding to its RecyclerView.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding

class BindingViewHolder5(
    val binding: EmptyStateBinding,
) : RecyclerView.ViewHolder(binding.root)
