package com.brivotra.android.milestone.ui.scheduler.ui.home.tracker

import android.app.Activity
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/**
 * Expands this view when it is hidden and collapses it (GONE) when it is shown; [arrow] turns to
 * point down (90 degrees) while expanded and back when collapsed. With [animate] the change is
 * animated over [duration] milliseconds across [activity]'s window, otherwise it is immediate.
 */
fun View.toggleVisiblity(activity: Activity, arrow: View, duration: Int, animate: Boolean) {
    val expand = visibility != View.VISIBLE
    val time = if (animate) duration.toLong() else 0L
    if (animate) {
        TransitionManager.beginDelayedTransition(
            activity.window.decorView as ViewGroup,
            AutoTransition().setDuration(time)
        )
    }
    visibility = if (expand) View.VISIBLE else View.GONE
    arrow.animate().rotation(if (expand) 90f else 0f).setDuration(time).start()
}
