package binder

import com.kizitonwose.calendar.view.WeekDayBinder
import dayview.DayViewContainer

/**
 * The week calendar's day binder (WeekDayBinder) as the code names it: create builds the holder
 * for one day cell view, bind fills it each time the cell shows a new day.
 */
interface BindingCallback : WeekDayBinder<DayViewContainer>
