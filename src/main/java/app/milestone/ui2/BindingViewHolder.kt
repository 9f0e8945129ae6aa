package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserProfileBinding2

/**
 * Holds only the binding; itemView is the binding's root.
 */
class BindingViewHolder(
    val binding: UserProfileBinding2
) : RecyclerView.ViewHolder(binding.root)
