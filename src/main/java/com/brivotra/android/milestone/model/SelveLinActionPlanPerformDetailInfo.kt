/*
 * Plain holder pairing a type with counts and times, without Parcel support.
 */
package com.brivotra.android.milestone.model

data class SelveLinActionPlanPerformDetailInfo(
    var type: String,
    var performCount: Int = 0,
    var wholeCount: Int = 0,
    var usingTime: Int = 0,
    var wholeTime: Int = 0
)
