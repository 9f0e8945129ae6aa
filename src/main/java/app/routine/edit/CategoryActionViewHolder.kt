/*
 * Row holder for a category action that keeps its title, edit and delete icon views and sends taps
 * on the whole row through a ClickDispatcher given the activity and this holder.
 */
package app.routine.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ad.ClickDispatcher
import calendar.CalendarDay
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.R

class CategoryActionViewHolder(ctx: CategoryActionEditActivity, view: View) : RecyclerView.ViewHolder(view) {
    var listener: CalendarDay? = null
    val titleView: TextView = itemView.findViewById(R.id.categoryActionTitle)
    val editIcon: ImageView = itemView.findViewById(R.id.categoryActionEditIcon)
    val deleteIcon: ImageView = itemView.findViewById(R.id.categoryActionDeleteIcon)

    init {
        // The listener is set only once, here, so it stays on the view when the holder is rebound
        // to other items.
        view.setOnClickListener(ClickDispatcher(12, ctx, this))
    }
}
