/*
 * Row holder that keeps its SubtaskAdapter owner and SubTaskBinding for use at bind time.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubTaskBinding

class SubtaskViewHolder(
    val owner: SubtaskAdapter,
    val binding: SubTaskBinding
) : RecyclerView.ViewHolder(binding.root) {

}
