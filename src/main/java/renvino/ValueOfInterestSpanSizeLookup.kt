package renvino

import androidx.recyclerview.widget.GridLayoutManager

import com.brivotra.android.milestone.model.ValueOfInterestCategory

/** Category headers of the values list span both grid columns; every value takes one. */
class ValueOfInterestSpanSizeLookup(private val items: List<Any>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (items[position] is ValueOfInterestCategory) 2 else 1
}
