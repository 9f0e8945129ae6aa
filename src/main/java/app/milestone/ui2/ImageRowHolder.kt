/*
 * Looks up the title text, thumbnail, check, edit and delete icons and the data container once per
 * calendar cell view, so binding code can read these fields instead of calling findViewById again.
 * All lookups run at construction, so the view must contain every one of these ids.
 */
package app.milestone.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer as CellContainer
import com.brivotra.android.milestone.R

class ImageRowHolder(view : View) : CellContainer(view) {
    val titleText: TextView = view.findViewById(R.id.store_now_text)
    val thumbnail: ImageView = view.findViewById(R.id.store_now_thumbnail)
    val checkIcon: ImageView = view.findViewById(R.id.store_now_check)
    val editIcon: ImageView = view.findViewById(R.id.store_now_option)
    val deleteIcon: ImageView = view.findViewById(R.id.store_now_delete)
    val container: ViewGroup = view.findViewById(R.id.store_now_data)
}
