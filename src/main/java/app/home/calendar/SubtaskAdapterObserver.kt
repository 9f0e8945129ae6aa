package app.home.calendar

import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import app.ui.binding.BottomSheetView

/**
 * composedto must be a HomeFragment when kind is 0 and a CalendarActivity otherwise. A mismatch
 * throws ClassCastException at the first callback.
 */
class SubtaskAdapterObserver(
    val composedto: Any,
    val sheetBinding: BottomSheetView,
    val scope: Int,
    val kind: Int
) : RecyclerView.AdapterDataObserver() {

    /**
     * A change, range update or insert registers the layout listener again. Removals and moves do
     * not, because those callbacks are not overridden.
     */
    override fun onChanged() {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            0       -> (topic as HomeFragment).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> (topic as CalendarActivity).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            0       -> (topic as HomeFragment).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> (topic as CalendarActivity).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            0       -> (topic as HomeFragment).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> (topic as CalendarActivity).registerLayoutListener(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }
}
