package com.brivotra.android.milestone.model

/**
 * The running focus timer, kept as Gson JSON in SharedPreferences (`{yyyy-MM-dd}` file, key
 * "current_timer"): which plan (id, title), the seconds left and the timer's full length in
 * seconds.
 */
data class TimerRemainInfo(
    var id: String = "",
    var title: String = "",
    var remainSeconds: Int = 0,
    var wholeSeconds: Int = 0
)
