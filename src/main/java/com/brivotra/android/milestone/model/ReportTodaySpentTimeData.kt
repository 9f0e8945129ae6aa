/*
 * Holds a titled, typed pair of spent-time counts for today and yesterday.
 */
package com.brivotra.android.milestone.model

data class ReportTodaySpentTimeData(
    var title: String,
    var todaySpentTime: Int,
    var yesterdaySpentTime: Int,
    var type: String
)
