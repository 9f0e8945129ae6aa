/*
 * Drives drag-to-reorder for three kinds of list screens. Each constructor stores its listener and
 * records a listenerType, and onMove branches on that type. All three types allow vertical drag
 * and no swipe. Types 0 and 1 cast the listener to a concrete activity, copy its adapter's current
 * list, move the dragged item and submit the new list. Type 2 only reports the two positions to
 * the SubTaskListener.
 */
package app.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.listener.CategoryEventListener
import app.chatbot.listener.SubTaskListener
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import ui.widget.DelegateWrapper

class ItemTouchCallback : ItemTouchHelper.Callback {

    /**
     * 0 means CategoryEventListener, 1 means DelegateWrapper and 2 means SubTaskListener; onMove
     * picks its branch from this value.
     */
    private val listenerType: Int
    private val listener: Any

    constructor(listener: CategoryEventListener) : super() {
        listenerType = 0
        this.listener = listener
    }

    constructor(listener: DelegateWrapper) : super() {
        listenerType = 1
        this.listener = listener
    }

    constructor(listener: SubTaskListener) : super() {
        listenerType = 2
        this.listener = listener
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int{
        // Every branch returns the same flags: up and down drag, with 0 swipe flags so swiping is
        // disabled.
        return when (listenerType) {
            0 -> makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            1 -> makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            else -> makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when (listenerType) {
            // The CategoryEventListener must be an EditCategoryActivity, and the item at
            // fromPosition must be a Category, or the casts throw.
            0 -> {
                val fromPosition = viewHolder.absoluteAdapterPosition
                val toPosition = target.absoluteAdapterPosition

                // 移動する対象のcategory
                val movedCategory = (listener as EditCategoryActivity).colorAdapter.currentList[fromPosition] as Category

                //move item from fromPOsition to toPosition
                val categoryList = listener.let {
                    // A fresh list is built and submitted rather than changing currentList in
                    // place.
                    val list = ArrayList<Any?>()
                    list.addAll(it.colorAdapter.currentList)
                    // For example, with [A,B,C,D], from 1 and to 3, removing index 1 gives
                    // [A,C,D], and inserting B at 3 gives [A,C,D,B].
                    list.removeAt(fromPosition)
                    list.add(toPosition, movedCategory)
                    list   //変更後の新しいリスト
                 } // move categories in list

                // Marks the screen as edited before the reordered list is submitted.
                listener.viewModel.isEditing.setValue(true)

                listener.colorAdapter.submitList(categoryList)
            }
            1 -> {
                val from = viewHolder.absoluteAdapterPosition
                val to = target.absoluteAdapterPosition

                // The wrapper's delegate must be an EditDailyTimeActivity, otherwise the cast
                // throws ClassCastException.
                val activity = (listener as DelegateWrapper).delegate as EditDailyTimeActivity
                val dailyTime = activity.adapter.currentList[from] as DailyTimeData

                val list = ArrayList<Any?>()
                list.addAll(activity.adapter.currentList)
                list.removeAt(from)
                list.add(to, dailyTime)

                activity.adapter.submitList(list)
            }
            else -> {
                // ① ドラッグを開始したadapterの位置
                val fromPosition: Int = viewHolder.absoluteAdapterPosition
                // ② ドロップ地点にあったadapterの位置
                val toPosition = target.absoluteAdapterPosition

                // The listener was given as a SubTaskListener.
                val routineListener = listener as SubTaskListener
                // The listener does the reordering itself; this branch only passes the two adapter
                // positions.
                routineListener.onSubTasksReordered(
                    fromPosition,
                    toPosition
                )
            }
        }
        // Returning true tells ItemTouchHelper the move was accepted, so the dragged item counts
        // as moved to the target's position.
        return true
    }

    /**
     * Left empty because no swipe flags are set.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
