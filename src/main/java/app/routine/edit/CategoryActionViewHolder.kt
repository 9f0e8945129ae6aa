package app.routine.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ad.ClickDispatcher
import calendar.CalendarDay
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

/**
 * Row holder for the category action list; the row's own click is routed back to the activity.
 */
class CategoryActionViewHolder(ctx: CategoryActionEditActivity, view: View) : RecyclerView.ViewHolder(view) {
    var listener: CalendarDay? = null
    val titleView: TextView = itemView.findViewById(2131362195)
    val editIcon: ImageView = itemView.findViewById(2131363977)
    val deleteIcon: ImageView = itemView.findViewById(2131362615)

    init {
        // Kind 12 selects the dispatcher's branch, which receives the activity and this holder.
        view.setOnClickListener(ClickDispatcher(12, ctx, this))
    }
}
