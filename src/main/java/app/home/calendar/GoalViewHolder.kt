/*
 * Holds the views of one week-day item row, looked up by id once when the holder is built, and
 * sends taps on the whole row to a ClickDispatcher built with kind 9, the fragment and this
 * holder.
 */
package app.home.calendar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ad.ClickDispatcher
import b0.l0_2
import com.kizitonwose.calendar.core.WeekDay
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

class GoalViewHolder(fragment: HomeFragment, view: View) : l0_2(view) {

    /**
     * Reading this lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, so it has to be set before any code reads it.
     */
    lateinit var itemData: WeekDay

    val titleView: TextView = view.findViewById(R.id.textView50)
    val subtitleView: TextView = view.findViewById(R.id.textView51)
    val iconView: ImageView = view.findViewById(R.id.icon10)
    val containerLayout: LinearLayout = view.findViewById(R.id.workLayout)
    val startIcon: ImageView = view.findViewById(R.id.startWorkIcon)
    val endIcon: ImageView = view.findViewById(R.id.endWorkIcon)

    init {
        view.setOnClickListener(ClickDispatcher(9, fragment, this))
    }
}
