/*
 * Pairs a reminder's string id with an integer code, as plain unparcelled data.
 */
package com.brivotra.android.milestone.model

data class ReminderInfo(
    var id: String,
    var code: Int
)
