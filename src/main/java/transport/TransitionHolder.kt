package transport

import android.view.View

/** The view an animated transition runs on. */
class TransitionHolder(val view: View)
