/*
 * Holds the views for one row of a ValueOfInterestAdapter list, looking up the title, icon, delete
 * icon and container by id once, so binding code can reuse them.
 */
package app.milestone.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R

class ChatItemViewHolder(val adapter: ValueOfInterestAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.chat_item_view_title)
    val iconView: ImageView = itemView.findViewById(R.id.chat_item_view_icon)
    val deleteIcon: ImageView = itemView.findViewById(R.id.chat_item_view_del)
    val container: ConstraintLayout = itemView.findViewById(R.id.chat_item_container_layout)
}
