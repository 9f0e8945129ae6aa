package com.google.android.material.behavior

import android.view.View

// The swipe settings of Material's SwipeDismissBehavior, under the names the app's dismiss
// action reads them by. swipeDirection is package-private, so these live in the behavior's package.

/** Whether [view] may be swiped away. */
fun SwipeDismissBehavior<*>.w(view: View?): Boolean = canSwipeDismissView(view!!)

/** The direction the view may be swiped in (one of the SWIPE_DIRECTION_ constants). */
val SwipeDismissBehavior<*>.f: Int
    get() = swipeDirection
