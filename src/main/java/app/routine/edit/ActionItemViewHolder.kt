/*
 * Holds the title, four icon views and container of one action item row, found by ID once when the
 * holder is created so binding code can reuse them.
 */
package app.routine.edit

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R

class ActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup is stored in a non-null property, so a layout missing one of these IDs fails
     * when the holder is built.
     */
    val titleView: TextView = itemView.findViewById(R.id.actionItemTitle)
    val startIcon: ImageView = itemView.findViewById(R.id.actionItemStartIcon)
    val endIcon: ImageView = itemView.findViewById(R.id.actionItemEndIcon)
    val topIcon: ImageView = itemView.findViewById(R.id.actionItemTopIcon)
    val bottomIcon: ImageView = itemView.findViewById(R.id.actionItemBottomIcon)
    val container: ViewGroup = itemView.findViewById(R.id.actionItemContainer)
}
