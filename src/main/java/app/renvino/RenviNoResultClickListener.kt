/*
 * Handles the result screen's buttons by action: 0 opens a share chooser with a plain-text Play
 * Store link to this app, and any other value logs a tap event and returns to the main content
 * screen.
 */
package app.renvino

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoResultFragment

class RenviNoResultClickListener(
    private val fragment: RenviNoResultFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // The link is built from the context's package name, so it follows whatever
                // application id the app runs under.
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id=" + fragment.mContext.packageName
                )
                shareIntent.type = "text/plain"
                fragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        fragment.getString(R.string.share_with)
                    )
                )
            }
            else -> {
                val bundle = MiscHelpers.createViewBundle(view, "it")
                fragment.viewModel.analytics.value?.logEvent(
                    "report_testresultnext_tap",
                    bundle
                )
                // Navigating only while the result fragment is current keeps a second quick tap
                // from calling navigate again after the screen has already left.
                if (fragment.findNavController().currentDestination?.id == R.id.renviNoResultFragment
                ) {
                    fragment.findNavController().navigate(R.id.contentMainFragment)
                }
            }
        }
    }
}
