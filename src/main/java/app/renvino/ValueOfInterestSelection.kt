package app.renvino

import android.widget.Toast
import app.milestone.ui2.ValueOfInterestAdapter
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ValueOfInterestItem
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.ValueOfInterestFragment

/**
 * What a tap on the value at [position] of the values-of-interest list leads to, once the adapter
 * has flipped the row's isSelected. A pick is recorded in the test's selections, unless
 * [overLimit] (more values are picked than allowed): then the pick is undone and a toast says so.
 * A removal takes the value out of the selections.
 */
class ValueOfInterestSelection(
    private val fragment: ValueOfInterestFragment,
    private val position: Int,
    private val adapter: ValueOfInterestAdapter,
    private val overLimit: Boolean
) {

    fun onSelected() {
        // A row tapped while it was being removed has no position (-1) and nothing to record.
        val item = adapter.items.getOrNull(position) as? ValueOfInterestItem ?: return
        if (!item.isSelected) {
            fragment.removeSelection(item)
        } else if (overLimit) {
            item.isSelected = false
            adapter.notifyItemChanged(position)
            // One toast at a time: a new tap replaces the one still showing.
            adapter.toast?.cancel()
            adapter.toast = Toast.makeText(fragment.requireContext(), R.string.value_interest_limit, Toast.LENGTH_SHORT)
            adapter.toast?.show()
        } else {
            fragment.addSelection(item)
        }
    }
}
