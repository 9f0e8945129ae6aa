/*
 * Holds one RecyclerView row and looks up its text view once, when the holder is created.
 */
package app.milestone.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.R

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.itemText)
}
