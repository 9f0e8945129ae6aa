/*
 * Runs on every layout pass of a view tree and, depending on type, either hands the target to ib.b
 * or shows or hides a scheduler screen's footer depending on whether the soft keyboard seems open.
 */
package app.dispatch4

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import com.inmobi.media.ib
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity

class LayoutListener(val target: KeyEvent.Callback, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            // Type 0 needs the target to be an ib; any other type needs a SchedulerActivity, or
            // the cast throws.
            0 -> ib.b(target as ib)
            else -> {
                val activity = target as SchedulerActivity
                val height = activity.binding.rootLayout.rootView.height
                // The shrink of the layout below its root view is taken as keyboard height; for
                // example, root 2000 px and layout 1400 px give 600, which is above 500, so the
                // footer hides.
                val keyboardHeight = (height - activity.binding.rootLayout.height).toDouble()
                // The soft keyboard is taken as shown when it covers more than a quarter of the screen
                if (keyboardHeight > activity.binding.rootLayout.rootView.height * 0.25) {
                    activity.binding.footerLayout.visibility = View.GONE
                    activity.binding.footerButton.visibility = View.GONE
                } else {
                    activity.binding.footerLayout.visibility = View.VISIBLE
                    activity.binding.footerButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
