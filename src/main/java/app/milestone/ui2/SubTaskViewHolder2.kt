package app.milestone.ui2

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.ChipCheckListener
import app.color.GraphResponseHelper
import app.ui.binding.SubTaskItemBinding
import app.messages.setOnClickAction
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.SubTask

class SubTaskViewHolder2(val adapter: TodoSubtaskAdapter, val binding: SubTaskItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SubTask, subTaskItemLength: List<Any?>?) {
        binding.subTask = item
        binding.endTime = adapter.colorType
        binding.startTime = adapter.categoryColor
        binding.root.setOnClickAction { adapter.onItemClick(it, adapter.colorType) }
        if (subTaskItemLength != null && subTaskItemLength.isNotEmpty()) {
            // A sub-task counts as done when the selected date is in its cplt_dates. Done rows get
            // the category color filter, a check and struck-through text.
            if (item.cplt_dates.contains(adapter.selectedDate)) {
                binding.checkBox.background.setColorFilter(GraphResponseHelper.getColorFilter(binding.root.context, adapter.categoryColor, adapter.colorType))
                binding.checkBox.isChecked = true
                binding.subtitleText.paintFlags = binding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.subtitleText.setTextColor(binding.root.context.getColor(R.color.blue20))
            } else {
                binding.checkBox.background.setColorFilter(PorterDuffColorFilter(Color.parseColor("#E7EAEE"), PorterDuff.Mode.SRC_IN))
                binding.checkBox.isChecked = false
                binding.subtitleText.paintFlags = binding.subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.subtitleText.setTextColor(binding.root.context.getColor(R.color.gray_dd))
            }
        } else {
            // est_time is in minutes, with null treated as 0. For example, 135 gives 2 hours and
            // 15 minutes, shown as "02:15".
            val est_time = item.est_time ?: 0
            val hours = est_time / 60
            val minutes = est_time % 60
            // The old listener is removed before isChecked is set, so restoring the state of a
            // recycled row doesn't fire a listener bound to another item.
            binding.checkBox.setOnCheckedChangeListener(null)

            if (item.cplt_dates.contains(adapter.selectedDate)) {
                binding.checkBox.background.setColorFilter(GraphResponseHelper.getColorFilter(binding.root.context, adapter.categoryColor, adapter.colorType))
                binding.checkBox.isChecked = true
                binding.subtitleText.paintFlags = binding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.subtitleText.setTextColor(binding.root.context.getColor(R.color.blue20))
            } else {
                binding.checkBox.background.setColorFilter(PorterDuffColorFilter(Color.parseColor("#E7EAEE"), PorterDuff.Mode.SRC_IN))
                binding.checkBox.isChecked = false
                binding.subtitleText.paintFlags = binding.subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.subtitleText.setTextColor(binding.root.context.getColor(R.color.gray_dd))
            }

            // Toggling is wired up only when uid matches currentUserId; otherwise the checkbox is
            // disabled.
            if (adapter.uid == adapter.currentUserId) {
                binding.checkBox.setOnCheckedChangeListener(ChipCheckListener(2, this, adapter, item))
            } else {
                binding.checkBox.isEnabled = false
            }
            binding.titleText.text = String.format("%02d:%02d", hours, minutes)
        }
    }
}
