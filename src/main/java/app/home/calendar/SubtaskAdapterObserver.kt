/*
 * Keeps a bottom sheet's subtask list within a height cap by re-running the owning screen's height
 * helper whenever the adapter reports a full change, changed items or inserted items. Removals and
 * moves fall through to the base class's empty callbacks, so they don't reapply the cap.
 */
package app.home.calendar

import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import app.ui.binding.TodoBottomSheetBinding

/**
 * composedto is the HomeFragment (kind 0) or CalendarActivity (any other kind) whose sheet this is;
 * kind picks that screen's helper that caps the subtask list at scope pixels.
 */
class SubtaskAdapterObserver(
    val composedto: Any,
    val sheetBinding: TodoBottomSheetBinding,
    val scope: Int,
    val kind: Int
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            // The cap is scope pixels as passed in; composedto is not consulted, and only kind
            // picks the helper.
            0       -> HomeFragment.setRecyclerMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> CalendarActivity.setMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }

    /**
     * The base class routes the payload variant of this callback here, so payload updates also
     * reapply the cap.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            0       -> HomeFragment.setRecyclerMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> CalendarActivity.setMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val topic = composedto
        val viewBinding = sheetBinding
        val adapterScope = scope
        when (kind) {
            0       -> HomeFragment.setRecyclerMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
            else -> CalendarActivity.setMaxHeight(viewBinding.subtaskRecycler as RecyclerView, adapterScope)
        }
    }
}
