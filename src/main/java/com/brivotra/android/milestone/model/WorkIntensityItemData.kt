/*
 * Holds one mutable work-intensity entry: a title plus percent and figure integers, both
 * defaulting to zero.
 */
package com.brivotra.android.milestone.model

data class WorkIntensityItemData(
        var title: String = "",
        var percent: Int = 0,
        var figure: Int = 0
) {
    override fun toString(): String {
        return "WorkIntensityItemData(title=$title, percent=$percent, figure=$figure)"
    }
}
