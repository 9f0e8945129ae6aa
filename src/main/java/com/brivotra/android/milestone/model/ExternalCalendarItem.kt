package com.brivotra.android.milestone.model

/**
 * One calendar account of the device in the calendar import screen, with the calendars
 * (calendarList) that belong to it.
 */
data class ExternalCalendarItem(
    var id: Long = 0L,
    var displayName: String? = null,
    var name: String? = null,
    var accountName: String? = null,
    var accountType: String? = null,
    var calendarList: MutableList<CalendarItem> = mutableListOf()
)
