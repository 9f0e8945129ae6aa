package com.brivotra.android.milestone.model

/**
 * One calendar of the device (a row of CalendarContract.Calendars), shown in the calendar import
 * screen. synced tells whether it is already imported (in `synchronized_calendar_list`).
 */
data class CalendarItem(
    var id: Long = 0L,
    var displayName: String? = null,
    var name: String? = null,
    var color: Int? = null,
    var visible: Boolean = false,
    var syncEvents: Boolean = false,
    var syncAccountName: String? = null,
    var syncAccountType: String? = null,
    var synced: Boolean = false
)
