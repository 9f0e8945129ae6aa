/*
 * Looks up a day cell's date and event text views once, when the holder is built, and sends clicks
 * anywhere on the cell to a ClickDispatcher built with 10, this holder and the activity.
 */
package calendar.goals

import android.view.View
import android.widget.TextView

import ad.ClickDispatcher

import b0.l0_2

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import com.kizitonwose.calendar.core.CalendarDay

class DayViewHolder(activity: CalendarActivity, view: View) : l0_2(view) {
    val dayNumber : TextView = view.findViewById(R.id.calendarDayText)
    val eventCount : TextView = view.findViewById(R.id.eventCount)
    val eventTitle : TextView = view.findViewById(R.id.eventTitle)
    val eventTime : TextView = view.findViewById(R.id.eventTime)
    val eventNote : TextView = view.findViewById(R.id.eventNote)
    val eventLocation : TextView = view.findViewById(R.id.eventLocation)
    /**
     * Reading day before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var day : CalendarDay

    init {

        view.setOnClickListener(ClickDispatcher(10,this,activity))
    }

}
