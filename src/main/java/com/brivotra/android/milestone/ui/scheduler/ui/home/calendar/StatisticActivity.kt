package com.brivotra.android.milestone.ui.scheduler.ui.home.calendar

import android.content.Intent
import android.os.Bundle
import app.purchase.StepCounterActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity

/**
 * Entry from the monthly calendar to the statistics: the tracker's completion rates and charts,
 * with the user info ("userInfo") and spare time ("spareTime") carried on. Back returns to the
 * calendar.
 */
class StatisticActivity : StepCounterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tracker = Intent(this, TrackerActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
        }
        startActivity(tracker)
        finish()
    }
}
