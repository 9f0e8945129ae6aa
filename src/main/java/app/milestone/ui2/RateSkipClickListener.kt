/*
 * Logs the main-page rate-skip event with the given bundle, then dismisses the bottom sheet.
 */
package app.milestone.ui2

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import ui.widget.BottomSheetHolder

class RateSkipClickListener(private val analytics: FirebaseAnalytics, private val bundle: Bundle, private val dialog: BottomSheetHolder, private val arg: Int) : OnClickListener {

    override fun onClick(v: View?) {
        // Both branches do the same, so arg has no effect on the outcome.
        when(arg)
        {
            0 -> {
                analytics.logEvent("mainpage_rate_skip", bundle)
                dialog.dismiss()

            }
            else -> {
                analytics.logEvent("mainpage_rate_skip", bundle)
                dialog.dismiss()
            }
        }
    }

}
