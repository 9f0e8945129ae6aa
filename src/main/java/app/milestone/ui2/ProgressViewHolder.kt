/*
 * Row holder for UserInfoAdapter that keeps only its owner and UserInfoItemBinding.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserInfoItemBinding

class ProgressViewHolder(val owner: UserInfoAdapter,val binding: UserInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
