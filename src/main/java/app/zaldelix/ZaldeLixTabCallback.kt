/*
 * Swaps the child fragment shown in zaldeLixFrameLayout when a tab is selected: position 0 shows
 * the sticker list, position 1 the other fragment passed in. The same two fragment instances are
 * reused on every switch.
 */
package app.zaldelix

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import com.google.android.material.tabs.TabLayout

class ZaldeLixTabCallback(
    val fragment: ZaldeLixFragment,
    val themeAllFragment: ThemeStickerFragment,
    val themeColoursFragment: ZaldeLixFragment2,
) : TabLayout.OnTabSelectedListener {

    /* ------------------------------------------------------------------ */
    /* TAB SELECTED                                                       */
    /* ------------------------------------------------------------------ */

    override fun onTabSelected(event: TabLayout.Tab?) {

        val transaction =
            fragment.childFragmentManager.beginTransaction()

        // A null tab or any other position adds no operation, yet the empty transaction is still
        // committed.
        when (event?.position) {

            0 -> {

                transaction.replace(
                    R.id.zaldeLixFrameLayout,
                    themeAllFragment,
                    null,
                )

            }

            1 -> {

                transaction.replace(
                    R.id.zaldeLixFrameLayout,
                    themeColoursFragment,
                    null,
                )

            }
        }

        // commit runs asynchronously and throws if the host's state has already been saved.
        transaction.commit()

    } // END SELECTED

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

}
