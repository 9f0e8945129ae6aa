/*
 * Adds top spacing above each ValueOfInterestCategory row when the list uses a
 * ValueOfInterestAdapter. A category at position 0 gets firstSpacing, and later category rows get
 * spacing. Other rows keep zero offsets.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.model.ValueOfInterestCategory
import app.milestone.ui2.ValueOfInterestAdapter

//SPACING FOR EACH category
class CategorySpacingDecoration(
    private val firstSpacing: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    //called for every children view to calc
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Views with no adapter position yet, such as rows being removed, are skipped.
        if (position != RecyclerView.NO_POSITION && adapter is ValueOfInterestAdapter && adapter.items[position] is ValueOfInterestCategory) {
            outRect.top = if (position == 0) firstSpacing else spacing
        }
    }
}
