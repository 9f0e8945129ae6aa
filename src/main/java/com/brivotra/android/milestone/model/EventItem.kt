package com.brivotra.android.milestone.model

/**
 * One event of a device calendar (a row of CalendarContract.Events), read when calendars are
 * imported or synced into action plans. dtStart / dtEnd are epoch milliseconds; duration is the
 * RFC 5545 duration text (e.g. "P3600S"); rRule / rDate the recurrence rule and dates.
 */
data class EventItem(
    var id: Long = 0L,
    var name: String? = null,
    var title: String? = null,
    var location: String? = null,
    var color: Int? = null,
    var dtStart: Long? = null,
    var dtEnd: Long? = null,
    var duration: String? = null,
    var rRule: String? = null,
    var rDate: String? = null,
    var allDay: Boolean = false,
    var status: Int? = null,
    var availability: Int? = null,
    var isVisible: Boolean = false,
    var timeZone: String? = null,
    var accessLevel: Int? = null,
    var isOrganizer: Boolean = false,
    var description: String? = null
)
