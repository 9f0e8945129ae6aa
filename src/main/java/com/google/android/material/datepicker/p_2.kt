package com.google.android.material.datepicker

import android.view.View

/**
 * The month/year selector of a calendar picker: [dayFrame] shows the days of a month and
 * [yearFrame] the list of years; [p] (the header's toggle) switches from one to the other.
 */
class p_2(@JvmField val dayFrame: View, @JvmField val yearFrame: View) {

    /** True while the year list is shown. */
    @JvmField
    var showingYears = false

    fun p() {
        showingYears = !showingYears
        yearFrame.visibility = if (showingYears) View.VISIBLE else View.GONE
        dayFrame.visibility = if (showingYears) View.GONE else View.VISIBLE
    }
}
