package com.brivotra.android.milestone.ui.scheduler.ui.home.calendar

import android.content.Intent
import android.os.Bundle
import app.purchase.StepCounterActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import java.time.LocalDate

/**
 * Entry from the monthly calendar's add button: opens the plan editor for a new action plan on
 * the day the calendar hands it ("date"; today without one), carrying the user's spare time
 * ("spareTime") and user info ("userInfo") on, and steps out of the way so back returns to the
 * calendar.
 */
class ActionPlanActivity : StepCounterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editor = Intent(this, CategoryActionEditActivity::class.java).apply {
            putExtra("date", LocalDate.now().toString())
            intent.extras?.let { putExtras(it) }
        }
        startActivity(editor)
        finish()
    }
}
