/*
 * Row holder for FocusingSoundAdapter; FocusingSoundClickListener swaps its iconView between play
 * and pause.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FocusingSoundBinding

class TimerViewHolder(
    val owner: FocusingSoundAdapter,
    val binding: FocusingSoundBinding
) : RecyclerView.ViewHolder(binding.root) {

}
