package listeners

import android.graphics.Paint
import android.widget.CompoundButton
import app.milestone.ui2.ActionPlanItemHolder
import com.brivotra.android.milestone.R

/**
 * Follows the done box of a swipe plan row (ActionPlanAdapter's category rows, kind 2): a checked
 * box strikes the plan's title through and greys its title and estimate, an unchecked box clears
 * the strike-through and gives both their normal colour. The row's own bind sets the box, so the
 * row's look always matches the completion state it shows.
 */
class PlanCheckedListener(
    val holder: ActionPlanItemHolder,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val row = holder.binding.planItem
        val resources = holder.binding.root.resources
        if (isChecked) {
            row.timeView.paintFlags = row.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            row.timeView.setTextColor(resources.getColor(R.color.clickTextGrey, null))
            row.dateView.setTextColor(resources.getColor(R.color.clickTextGrey, null))
        } else {
            row.timeView.paintFlags = row.timeView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            row.timeView.setTextColor(resources.getColor(R.color.black, null))
            row.dateView.setTextColor(resources.getColor(R.color.black, null))
        }
    }
}
