package app.zaldelix

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import tabs.SelectionEvent
import tabs.SelectionListener

/**
 * The two child fragments are held here and passed to replace on every selection.
 */
class ZaldeLixTabCallback(
    val fragment: ZaldeLixFragment,
    val stickerFragment: ThemeStickerFragment,
    val secondaryFragment: ZaldeLixSecondTabFragment,
) : SelectionListener {

    /* ------------------------------------------------------------------ */
    /* TAB SELECTED                                                       */
    /* ------------------------------------------------------------------ */

    override fun onTabSelected(event: SelectionEvent?) {

        val transaction =
            fragment.childFragmentManager.beginTransaction()

        // Only indices 0 and 1 swap content. Any other index, or a null event, commits an empty
        // transaction and leaves the current child in place.
        when (event?.index) {

            0 -> {

                transaction.replace(
                    R.id.zaldeLixFrameLayout,
                    stickerFragment,
                    null,
                )

            }

            1 -> {

                transaction.replace(
                    R.id.zaldeLixFrameLayout,
                    secondaryFragment,
                    null,
                )

            }
        }

        transaction.commit()

    } // END SELECTED

}
