package com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo

import android.view.View
import android.widget.TextView

import b0.l0_2

import com.brivotra.android.milestone.R

import com.kizitonwose.calendar.core.WeekDay

/** Holds the day text of one cell of the user's week calendar and the day it shows. */
class UserDetailViewContainer(view: View) : l0_2(view) {
    val calendarDayText: TextView = view.findViewById(R.id.calendarDayText)
    lateinit var day: WeekDay
}
