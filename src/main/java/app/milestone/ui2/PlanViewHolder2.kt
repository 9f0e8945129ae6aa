/*
 * Holds a ChatItemBinding so the adapter can reach each row's views.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatItemBinding

class PlanViewHolder2(val binding: ChatItemBinding) : RecyclerView.ViewHolder(binding.root)
