package app.routine.edit

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the child views once when the holder is created, so binding a row never repeats the
 * lookups.
 */
class ActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(2131363394)
    val startIcon: ImageView = itemView.findViewById(2131362201)
    val endIcon: ImageView = itemView.findViewById(2131362200)
    val topIcon: ImageView = itemView.findViewById(2131362199)
    val bottomIcon: ImageView = itemView.findViewById(2131362197)
    val container: ViewGroup = itemView.findViewById(2131364540)
}
